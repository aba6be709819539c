/*
 * Gathers shared helpers: font loading and caching, deep copies of nested Map and List trees,
 * int-to-hex text, OS checks, and constants for equation filters and banks. Initialize must run
 * before GetFont: class_globals, run inside innerInitialize, resets the two cached fonts to empty
 * B4XFont objects, and only InitFonts then loads them from the assets. CopyMap and CopyList call
 * each other, so every nested map or list at any depth is rebuilt, while all other values are
 * shared by reference.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class general extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: filled once by the first instance's loadHtSubs
     * and reused by the rest.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.general", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
                
        }
        // class_globals runs here and resets the fonts, _xui and every constant below.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", general.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _regularfont = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _boldfont = null;
	public String[] _ps_eq_filter_strings = null;
	public int _ps_eq_filter_minus = 0;
	public int _ps_eq_filter_plus = 0;
	public int _ps_eq_filter_no = 0;
	public int _ps_num_banks = 0;
	public int _ps_eq_num_equations = 0;
	public b4j.example.dateutils _dateutils = null;
	public b4j.example.cssutils _cssutils = null;
	public b4j.example.main _main = null;
	public b4j.example.b4xpages _b4xpages = null;
	public b4j.example.b4xcollections _b4xcollections = null;
	public b4j.example.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_regularfont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_boldfont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
// Indexed by the PS_EQ_FILTER_* values below.
_ps_eq_filter_strings = new String[]{">=0.0","<=0.0","Off"};
// With these values, _ps_eq_filter_strings(_ps_eq_filter_plus), index 1, gives "<=0.0", and
// _ps_eq_filter_no, index 2, gives "Off".
_ps_eq_filter_minus = (int) (0);
_ps_eq_filter_plus = (int) (1);
_ps_eq_filter_no = (int) (2);
_ps_num_banks = (int) (4);
_ps_eq_num_equations = (int) (64);
return "";
}
// Deep copy: nested maps and lists are copied too.
public anywheresoftware.b4a.objects.collections.List  _copylist(anywheresoftware.b4a.objects.collections.List _original) throws Exception{
Object _o = null;
Object _newval = null;
anywheresoftware.b4a.objects.collections.List _res = null;
// The result is always a new initialized list, so an empty original yields an empty list, not an
// uninitialized one.
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group2 = _original;
final int groupLen2 = group2.getSize();
for (int index2 = 0;index2 < groupLen2 ;index2++){
_o = group2.Get(index2);
// Values are tested against the raw java.util types, wrapped for the recursive call, and unwrapped
// with getObject before being added, so the copy holds plain Java collections like the original.
// Null and any other value are added as they are.
if (_o instanceof java.util.Map) { 
_newval = (Object)(_copymap((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_o))).getObject());
_res.Add(_newval);
 }else if(_o instanceof java.util.List) { 
_newval = (Object)(_copylist((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_o))).getObject());
_res.Add(_newval);
 }else {
_res.Add(_o);
 };
 }
};
return _res;
}
// Deep copy: nested maps and lists are copied too.
public anywheresoftware.b4a.objects.collections.Map  _copymap(anywheresoftware.b4a.objects.collections.Map _original) throws Exception{
Object _o = null;
Object _key = null;
Object _newval = null;
anywheresoftware.b4a.objects.collections.Map _res = null;
_key = "";
_res = new anywheresoftware.b4a.objects.collections.Map();
_res.Initialize();
{
// The keys are read once into a list up front; each key's value is then looked up and copied by
// the same three-way test as CopyList.
final anywheresoftware.b4a.BA.IterableList group2 = _original.Keys();
final int groupLen2 = group2.getSize();
for (int index2 = 0;index2 < groupLen2 ;index2++){
// Keys keep their type, so a non-string key such as the integer 1 stays 1.
_key = group2.Get(index2);
_o = _original.Get((Object)(_key));
if (_o instanceof java.util.Map) { 
_newval = (Object)(_copymap((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_o))).getObject());
_res.Put((Object)(_key),_newval);
 }else if(_o instanceof java.util.List) { 
_newval = (Object)(_copylist((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_o))).getObject());
_res.Put((Object)(_key),_newval);
 }else {
_res.Put((Object)(_key),_o);
 };
 }
};
return _res;
}
public String  _inttohex(int _i) throws Exception{
String _s = "";
int _start = 0;
int _end = 0;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _b = null;
_s = "";
_start = 0;
_end = 0;
_b = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// IntsToBytes turns the single int into 4 bytes, and HexFromBytes writes two hex digits per byte,
// 8 in all.
_s = _b.HexFromBytes(_b.IntsToBytes(new int[]{_i}));
_start = (int) (0);
// Skip leading zeros, but never the last digit.
{
final int step3 = 1;
// Stopping at length minus 2 keeps the last digit. For "00000010" the loop skips indices 0 to 5,
// stops at the '1' and returns "0x10". For "00000000" it runs through index 6, start becomes 7,
// and the result is "0x0". The loop reuses _i, whose input value is no longer needed.
final int limit3 = (int) (_s.length()-2);
for (_i = _start ;_i <= limit3 && _s.charAt((int) (_i))==BA.ObjectToChar("0") ;_i = _i + step3 ) {
_start = (int) (_i+1);
 }
};
return "0x"+_s.substring(_start);
}
public String  _noop(Object _v) throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_initfonts();
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont  _createfont(boolean _bold) throws Exception{
String _fontname = "";
String _filename = "";
float _size = 0f;
anywheresoftware.b4j.objects.JFX.FontWrapper _fw = null;
anywheresoftware.b4j.objects.JFX _jfx = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
_fontname = "";
_filename = "";
// Both cached fonts load at size 20; GetFont derives other sizes from them.
_size = (float) (20);
if (_bold) { 
_fontname = "Inter 18pt Bold";
_filename = "Inter_18pt-Bold.ttf";
 }else {
_fontname = "Inter 18pt Regular";
_filename = "Inter_18pt-Regular.ttf";
 };
_fw = new anywheresoftware.b4j.objects.JFX.FontWrapper();
_jfx = new anywheresoftware.b4j.objects.JFX();
// The font is read from the assets folder, so the .ttf file named above must ship with the app.
_fw = _jfx.LoadFont(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename,_size);
_font = _xui.CreateFont((javafx.scene.text.Font)(_fw.getObject()),(float) (_fw.getSize()));
return _font;
}
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont  _getfont(float _size,boolean _bold) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f = null;
_f = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
// Picks one of the two cached fonts and returns the font CreateFont2 makes from it at the
// requested size; the cached fields are not reassigned.
if (_bold) {
_f = _boldfont;
 }else {
_f = _regularfont;
 };
return _xui.CreateFont2(_f,_size);
}
// Initializes the map if it is not, and returns it.
public anywheresoftware.b4a.objects.collections.Map  _initializemap(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
// Returns the same object it was given, so a caller can initialize and use a map in one
// expression.
if (anywheresoftware.b4a.keywords.Common.Not(_m.IsInitialized())) {
_m.Initialize();};
return _m;
}
public String  _noop2() throws Exception{
return "";
}
public String  _initfonts() throws Exception{
// Both calls use _xui, which class_globals creates, so this must follow innerInitialize.
_regularfont = _createfont(anywheresoftware.b4a.keywords.Common.False);
_boldfont = _createfont(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public boolean  _ismac() throws Exception{
String _os = "";
// os.name falls back to an empty string, which contains neither test word, so both checks return
// False when the property is missing.
_os = anywheresoftware.b4a.keywords.Common.GetSystemProperty("os.name","").toLowerCase();
if (_os.contains("mac")) { 
return anywheresoftware.b4a.keywords.Common.True;}
else {
return anywheresoftware.b4a.keywords.Common.False;}
}
public boolean  _iswindows() throws Exception{
String _os = "";
_os = anywheresoftware.b4a.keywords.Common.GetSystemProperty("os.name","").toLowerCase();
if (_os.contains("win")) { 
return anywheresoftware.b4a.keywords.Common.True;}
else {
return anywheresoftware.b4a.keywords.Common.False;}
}

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
		}
}
