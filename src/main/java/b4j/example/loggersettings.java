/*
 * Strips a serial number down to its significant part and returns it in a one-field result record.
 * The class keeps no state: its globals are empty, and _initialize only runs them.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class loggersettings extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.loggersettings", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.example.loggersettings.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Result of _sernumincontrol; a fresh one holds an empty TrimmedNumber.
 */
public static class _sernum_type{
public boolean IsInitialized;
public String TrimmedNumber;
public void Initialize() {
IsInitialized = true;
TrimmedNumber = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
 public anywheresoftware.b4a.keywords.Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
// The serial number without surrounding blanks and leading zeros; at least one digit is kept, so
// "00000000" gives "0".
public b4j.example.loggersettings._sernum_type  _sernumincontrol(String _serial) throws Exception{
b4j.example.loggersettings._sernum_type _result = null;
String _trimmed = "";
_result = new b4j.example.loggersettings._sernum_type();
_result.Initialize();
_trimmed = _serial.trim();
// The length test keeps the last character whether or not it is a zero. " 0012 " gives "12", "000"
// gives "0", and an empty or all-blank serial gives "". Leading zeros go even before a letter, so
// "0A1" gives "A1".
while (_trimmed.length()>1 && _trimmed.charAt((int) (0))==BA.ObjectToChar("0")) {
_trimmed = _trimmed.substring((int) (1));
 }
;
_result.TrimmedNumber = _trimmed;
return _result;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
