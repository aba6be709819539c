/*
 * Holds a Map in _data and offers ContainsKey, Get, GetDefault, GetSize and GetMap for reading.
 * Put and Remove first call _copy, which stores in _data the map returned by
 * _b4xcollections._vvvv5, and then write to it. GetMap returns the current _data reference, so a
 * caller keeps that object even after a later write reassigns _data. Initialize must run before
 * any other call.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class copyonwritemap extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it through loadHtSubs
     * and later ones reuse it.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.copyonwritemap", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
                
        }
        // Runs _class_globals by reflection in shell mode or as an event otherwise; either way
        // _data is reset here.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", copyonwritemap.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.collections.Map _data = null;
	public b4j.example.dateutils _dateutils = null;
	public b4j.example.cssutils _cssutils = null;
	public b4j.example.main _main = null;
	public b4j.example.b4xpages _b4xpages = null;
	public b4j.example.b4xcollections _b4xcollections = null;
	public b4j.example.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_data = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _initdata() throws Exception{
// Starts over with a new, empty, initialized map; the old object is left as it was for anyone
// still holding it.
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
return "";
}
public boolean  _containskey(Object _key) throws Exception{
return _data.ContainsKey(_key);
}
// Replaces the map with a fresh copy, so maps already handed out by GetMap are not changed by later writes.
public String  _copy() throws Exception{
_data = _b4xcollections._vvvv5(_data,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public Object  _get(Object _key) throws Exception{
return _data.Get(_key);
}
public Object  _getdefault(Object _key,Object _defaultvalue) throws Exception{
return _data.GetDefault(_key,_defaultvalue);
}
public anywheresoftware.b4a.objects.collections.Map  _getmap() throws Exception{
return _data;
}
public int  _getsize() throws Exception{
return _data.getSize();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _initial) throws Exception{
innerInitialize(_ba);
// _data is set after innerInitialize because class_globals, run inside it, replaces _data with an
// uninitialized Map.
_data = _b4xcollections._vvvv5(_initial,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public String  _put(Object _key,Object _value) throws Exception{
// _data is reassigned before the write, so the Put lands on whatever map _copy stored there.
_copy();
_data.Put(_key,_value);
return "";
}
public String  _remove(Object _key) throws Exception{
_copy();
_data.Remove(_key);
return "";
}

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
		}
}
