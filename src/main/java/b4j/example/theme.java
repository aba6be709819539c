/*
 * Hands out colours from one fixed palette: each key field is an index from 0 to 4 into _palette,
 * and _get returns the entry for a key. _adjustalpha keeps a colour's RGB part and swaps its
 * alpha.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class theme extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.theme", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.example.theme.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
// colour keys, indexing _palette
public int _primary_text = 0;
public int _secondary_text = 0;
public int _secondary_background = 0;
public int _primary_background_2 = 0;
public int _graph_line = 0;
public int[] _palette = null;
/**
 * Run from innerInitialize, so _get can be used only after _initialize.
 */
public String  _class_globals() throws Exception{
_primary_text = (int) (0);
_secondary_text = (int) (1);
_secondary_background = (int) (2);
_primary_background_2 = (int) (3);
_graph_line = (int) (4);
// ARGB colours, one palette for every page
_palette = new int[]{(int) (0xff202124),(int) (0xff5f6368),(int) (0xffbdc1c6),(int) (0xfff8f9fa),(int) (0xff1a73e8)};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public int  _get(String _pagetitle,int _colorkey) throws Exception{
// A key outside 0 to 4 throws ArrayIndexOutOfBoundsException.
return _palette[_colorkey];
}
// The colour with its alpha replaced, alpha from 0 to 255.
public int  _adjustalpha(int _color,int _alpha) throws Exception{
// Alpha is masked to its low 8 bits and moved to the top byte, while the colour keeps its low 24
// bits. The two parts never overlap, so the sum acts as a bitwise or. Example: 0xff123456 with
// alpha 128 gives 0x80123456, and alpha 300 is taken as 44.
return (int) (__c.Bit.ShiftLeft(__c.Bit.And(_alpha,(int) (0xff)),(int) (24))+__c.Bit.And(_color,(int) (0xffffff)));
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
