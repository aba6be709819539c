/*
 * Holds four preferences in a Map keyed by the names in `_pref_arr`, selected by the int constants
 * 0–3. `_initialize` must run before any other sub, because it creates the BA, runs
 * `_class_globals` and initializes `_prefsmap`. Values go in through `_setpref` or `_parsejson`,
 * are read with `_getpref` or `_isprefset`, and are written out as pretty JSON.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.collections.JSONParser;

import java.lang.reflect.Method;
import java.util.HashMap;

public class prefs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.prefs", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.example.prefs.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public b4j.example.general _general = null;
public JSONParser.JSONGenerator _jsongenerator = null;
public JSONParser _jsonparser = null;
public Map _prefsmap = null;
public int _pref_theme_name = 0;
public int _pref_units = 0;
public int _pref_storage_dir = 0;
public int _pref_ps_equations = 0;
public int _num_prefs = 0;
public String[] _pref_arr = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.main _main = null;
public b4j.example.b4xpages _b4xpages = null;
public b4j.example.b4xcollections _b4xcollections = null;
public b4j.example.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_general = new b4j.example.general();
_jsongenerator = new JSONParser.JSONGenerator();
_jsonparser = new JSONParser();
_prefsmap = new Map();
_pref_theme_name = (int) (0);
_pref_units = (int) (1);
_pref_storage_dir = (int) (2);
_pref_ps_equations = (int) (3);
_num_prefs = (int) (4);
// Map keys, indexed by the PREF_ constants above.
_pref_arr = new String[]{"themeName","units","storageDir","psEquations"};
return "";
}
public Object  _getpref(int _p) throws Exception{
Object _ret_val = null;
// The index must be 0–3; any other value throws an index exception before the lookup.
_ret_val = _prefsmap.Get((Object)(_pref_arr[_p]));
// A missing key yields the framework Null instead of Java null.
if (_ret_val== null) { 
_ret_val = __c.Null;};
return _ret_val;
}
public String  _getprettyjson() throws Exception{
_jsongenerator.Initialize(_prefsmap);
// Pretty-printed with an indent of 2.
return _jsongenerator.ToPrettyString((int) (2));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must follow `innerInitialize`, since `general` is initialized with the BA it sets.
_general._initialize(ba);
_prefsmap.Initialize();
return "";
}
public boolean  _isprefset(int _ptype) throws Exception{
// True only when the key is present with a non-null value.
if (_prefsmap.Get((Object)(_pref_arr[_ptype]))== null) { 
return __c.False;
 }else {
return __c.True;
 }
}
public String  _logprefs() throws Exception{
__c.LogImpl("",_getprettyjson(),0);
return "";
}
public String  _setpref(int _p,Object _value) throws Exception{
// Reassigned from `general`, so `_prefsmap` may be replaced before the Put.
_prefsmap = _general._initializemap(_prefsmap);
// Converts `_p` into the position of the matching constant, so `_p` = 1 goes to case 1 and is
// stored under "units". Any value outside 0–3 falls to default and nothing is stored.
switch (BA.switchObjectToInt(_p,_pref_theme_name,_pref_units,_pref_storage_dir,_pref_ps_equations)) {
case 0: {
_prefsmap.Put((Object)(_pref_arr[_p]),_value);
 break; }
case 1: {
_prefsmap.Put((Object)(_pref_arr[_p]),_value);
 break; }
case 2: {
_prefsmap.Put((Object)(_pref_arr[_p]),_value);
 break; }
case 3: {
_prefsmap.Put((Object)(_pref_arr[_p]),_value);
 break; }
default: {
 break; }
}
;
return "";
}
public String  _parsejson(String _s) throws Exception{
_jsonparser.Initialize(_s);
// Replaces the whole map with the parsed object, dropping any values set earlier.
_prefsmap = _jsonparser.NextObject();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
