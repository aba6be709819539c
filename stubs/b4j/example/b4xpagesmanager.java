// Replacement of the B4X library class b4xpagesmanager for this project: shows the main page in the main form
// and hands the form's events to it.
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xpagesmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.b4xpagesmanager", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4j.objects.Form _mainform = null;
/**
 * Only this main page exists in the stub, while the library's manager also keeps pages added by id
 * and shows them on a stack.
 */
public b4j.example.b4xmainpage _mainpage = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public String  _class_globals() throws Exception{
_mainform = new anywheresoftware.b4j.objects.Form();
_mainpage = new b4j.example.b4xmainpage();
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
return "";
}
public String  _initialize(BA _ba,anywheresoftware.b4j.objects.Form _form) throws Exception{
B4XViewWrapper _formroot = null;
innerInitialize(_ba);
_mainform = _form;
b4xpages._manager = this;
_mainpage._initialize(ba);
// the page's root panel fills the form
_formroot = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_mainform.getRootPane()));
_root = _xui.CreatePanel(ba,"");
_formroot.AddView(_root,0,0,_formroot.getWidth(),_formroot.getHeight());
// No B4XPage_Appear follows, whereas the library's manager raises it when the page is shown.
Common.CallSubNew2(ba,_mainpage,"B4XPage_Created",(Object)(_root));
return "";
}
public String  _mainform_closed() throws Exception{
Common.CallSubNew(ba,_mainpage,"B4XPage_Disappear");
return "";
}
// A False answer of the page keeps the window open.
public String  _mainform_closerequest(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _event) throws Exception{
Object _answer = null;
_answer = Common.CallSubNew(ba,_mainpage,"B4XPage_CloseRequest");
if (_answer!= null && BA.ObjectToBoolean(_answer)==Common.False) {
_event.Consume();};
return "";
}
public String  _mainform_focuschanged(boolean _hasfocus) throws Exception{
return "";
}
public String  _mainform_iconifiedchanged(boolean _iconified) throws Exception{
if (_iconified) {
Common.CallSubNew(ba,_mainpage,"B4XPage_Background");}
else {
Common.CallSubNew(ba,_mainpage,"B4XPage_Foreground");};
return "";
}
public String  _mainform_resize(double _width,double _height) throws Exception{
_root.SetLayoutAnimated((int) (0),0,0,_width,_height);
Common.CallSubNew3(ba,_mainpage,"B4XPage_Resize",(Object)(_width),(Object)(_height));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
