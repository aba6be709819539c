/*
 * Describes the units, channels and logger types of a sensor-logging program, and converts
 * readings between units. Channel, source, unit, quantity and logger codes are plain int fields,
 * filled in by _class_globals. _initialize then builds unitsByQuantity, a table of unit
 * descriptions for each physical quantity, and every name and unit lookup searches that table.
 * Lookups chain channel to source, source to unit, and unit to quantity. Call _initialize before
 * any other method, because until then every code field is 0 and unitsByQuantity is null.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class units extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflective sub table is loaded once for the class and then shared by every
     * instance's BA object.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * Creates the FxBA object only on the first call, but runs the class-globals step on every
     * call. A second _initialize therefore replaces unitsByQuantity with fresh empty lists rather
     * than adding duplicate entries.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.units", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is reached through reflection; otherwise the class_globals
        // event is raised through BA. The constants and the unitsByQuantity array only exist after
        // this step.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4j.example.units.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
/**
 * Quantity codes 0 to 3 also serve as indexes into unitsByQuantity, and _num_quantities (4) is the
 * array length. Renumbering them would break both the table and _getunitquantity.
 */
public int _quantity_none = 0;
public int _quantity_co2 = 0;
public int _quantity_temperature = 0;
public int _quantity_relative_humidity = 0;
public int _quantity_pressure = 0;
public int _num_quantities = 0;
/**
 * Source codes name the unit a raw reading arrives in. _getsourceunit and _getsourcequantity map
 * each one to a unit and a quantity.
 */
public int _source_none = 0;
public int _source_degrees_c = 0;
public int _source_co2_ppm = 0;
public int _source_rh_percent = 0;
public int _source_pressure_inwc = 0;
public int _source_pressure_hpa = 0;
/**
 * Unit codes are unique across all quantities, which lets _getunitquantity find a unit's quantity
 * by searching every list. _unit_none (-1) is in no list.
 */
public int _unit_none = 0;
public int _unit_ppm_co2 = 0;
public int _unit_celcius = 0;
public int _unit_fahrenheit = 0;
public int _unit_kelvin = 0;
public int _unit_percentage_rh = 0;
public int _unit_inwc = 0;
public int _unit_mmwc = 0;
public int _unit_umwc = 0;
public int _unit_pascals = 0;
public int _unit_psi = 0;
public int _unit_hpa = 0;
public int _unit_kpa = 0;
public int _unit_atm = 0;
public int _unit_inhg = 0;
public int _logger_low_pressure = 0;
public int _logger_co2 = 0;
public int _logger_barometric_pressure = 0;
public int _logger_relative_humidity = 0;
public int _logger_thermocouple = 0;
public int _logger_process_signal = 0;
public int _logger_temperature = 0;
/**
 * Channel codes run from 0 to 6, and _num_channel_types (7) is one past the last. _channel_voltage
 * has no source, unit or quantity.
 */
public int _channel_none = 0;
public int _channel_co2 = 0;
public int _channel_temperature = 0;
public int _channel_relative_humidity = 0;
public int _channel_low_pressure = 0;
public int _channel_barometric_pressure = 0;
public int _channel_thermocouple = 0;
public int _channel_voltage = 0;
public int _num_channel_types = 0;
public int _thermocouple_type_k = 0;
public int _thermocouple_type_j = 0;
public int _thermocouple_type_t = 0;
public int _thermocouple_type_n = 0;
public int _thermocouple_type_s = 0;
public int _thermocouple_type_e = 0;
public int _thermocouple_type_b = 0;
public int _thermocouple_type_r = 0;
/**
 * Indexed by quantity code. Each element is a List of _unit_info_type entries, in the order
 * _initialize adds them.
 */
public List[] unitsByQuantity = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.main _main = null;
public b4j.example.b4xpages _b4xpages = null;
public b4j.example.b4xcollections _b4xcollections = null;
public b4j.example.xuiviewsutils _xuiviewsutils = null;
/**
 * One unit entry: its unit code, the name of its quantity, and a short and a long display name.
 */
public static class _unit_info_type{
public boolean IsInitialized;
public int Unit;
public String QuantityName;
public String ShortName;
public String LongName;
public void Initialize() {
IsInitialized = true;
Unit = 0;
QuantityName = "";
ShortName = "";
LongName = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Follows channel to unit to quantity, then copies the unit codes for that quantity. Example:
 * _channel_low_pressure goes through inWC to pressure and yields 5, 6, 7 and so on up to 13, nine
 * codes. _channel_voltage has no quantity, so it logs an error and returns an empty list.
 */
public List  _getchannelunits(int _channel) throws Exception{
List _unitslist = null;
int _quantity = 0;
int _i = 0;
_unitslist = new List();
_unitslist.Initialize();
_quantity = _getchannelquantity(_channel);
if (_quantity==-1) { 
Common.LogImpl("621626885","Error: unknown quantity",0);
return _unitslist;
 }else {
{
final int step5 = 1;
// For an empty list the limit is -1, so the loop body never runs.
final int limit5 = (int) (unitsByQuantity[_quantity].getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = (int) (_i + step5 ) ) {
_unitslist.Add((Object)(((_unit_info_type)unitsByQuantity[_quantity].Get(_i)).Unit));
 }
 }
 }
return _unitslist;
}
public int  _getchannelquantity(int _channel) throws Exception{
// Goes through the channel's native unit. A channel with no source ends at _unit_none and so
// returns _quantity_none (-1).
return _getunitquantity(_getchannelunit(_channel));
}
public String  _getchannelname(int _channel,boolean _short) throws Exception{
String _result = "";
// switchObjectToInt returns the position of the first matching code, so case 0 means _channel_co2.
// _channel_voltage is not listed, so it falls to default and gives "None".
switch (BA.switchObjectToInt(_channel,_channel_co2,_channel_temperature,_channel_relative_humidity,_channel_low_pressure,_channel_barometric_pressure,_channel_thermocouple)) {
case 0:
_result = "Carbon Dioxide";
if (_short) { 
_result = "CO\u2082";};
 break;
case 1:
_result = "Temperature";
if (_short) { 
_result = "Temp";};
 break;
case 2:
_result = "Relative Humidity";
if (_short) { 
_result = "Rel. H.";};
 break;
case 3:
_result = "Low Pressure Differential";
if (_short) { 
_result = "Low Pres.";};
 break;
case 4:
_result = "Barometric Pressure";
if (_short) { 
_result = "Baro. Pres.";};
 break;
case 5:
_result = "Thermocouple";
if (_short) { 
_result = "Thermo.";};
 break;
default:
_result = "None";
 break;
}
;
return _result;
}
public int  _getchannelsource(int _channel) throws Exception{
// Both thermocouple and temperature channels report in degrees C. Voltage and unknown codes give
// _source_none.
switch (BA.switchObjectToInt(_channel,_channel_co2,_channel_temperature,_channel_relative_humidity,_channel_low_pressure,_channel_barometric_pressure,_channel_thermocouple,_channel_voltage)) {
case 0:
return _source_co2_ppm;
 case 1:
return _source_degrees_c;
 case 2:
return _source_rh_percent;
 case 3:
return _source_pressure_inwc;
 case 4:
return _source_pressure_hpa;
 case 5:
return _source_degrees_c;
 case 6:
return _source_none;
 default:
return _source_none;
 }
}
/**
 * Assigns every code, then makes one List wrapper per quantity. The wrappers are left
 * uninitialized; _initialize calls Initialize on each one before adding entries.
 */
public String  _class_globals() throws Exception{
_quantity_none = (int) (-1);
_quantity_co2 = (int) (0);
_quantity_temperature = (int) (1);
_quantity_relative_humidity = (int) (2);
_quantity_pressure = (int) (3);
_num_quantities = (int) (4);
_source_none = (int) (-1);
_source_degrees_c = (int) (0);
_source_co2_ppm = (int) (1);
_source_rh_percent = (int) (2);
_source_pressure_inwc = (int) (3);
_source_pressure_hpa = (int) (4);
_unit_none = (int) (-1);
_unit_ppm_co2 = (int) (0);
_unit_celcius = (int) (1);
_unit_fahrenheit = (int) (2);
_unit_kelvin = (int) (3);
_unit_percentage_rh = (int) (4);
_unit_inwc = (int) (5);
_unit_mmwc = (int) (6);
_unit_umwc = (int) (7);
_unit_pascals = (int) (8);
_unit_psi = (int) (9);
_unit_hpa = (int) (10);
_unit_kpa = (int) (11);
_unit_atm = (int) (12);
_unit_inhg = (int) (13);
_logger_low_pressure = (int) (0);
_logger_co2 = (int) (1);
_logger_barometric_pressure = (int) (2);
_logger_relative_humidity = (int) (3);
_logger_thermocouple = (int) (4);
_logger_process_signal = (int) (5);
_logger_temperature = (int) (6);
_channel_none = (int) (-1);
_channel_co2 = (int) (0);
_channel_temperature = (int) (1);
_channel_relative_humidity = (int) (2);
_channel_low_pressure = (int) (3);
_channel_barometric_pressure = (int) (4);
_channel_thermocouple = (int) (5);
_channel_voltage = (int) (6);
_num_channel_types = (int) (7);
_thermocouple_type_k = (int) (0);
_thermocouple_type_j = (int) (1);
_thermocouple_type_t = (int) (2);
_thermocouple_type_n = (int) (3);
_thermocouple_type_s = (int) (4);
_thermocouple_type_e = (int) (5);
_thermocouple_type_b = (int) (6);
_thermocouple_type_r = (int) (7);
// One list of unit descriptions per physical quantity
unitsByQuantity = new List[_num_quantities];
{
int d0 = unitsByQuantity.length;
for (int i0 = 0;i0 < d0;i0++) {
unitsByQuantity[i0] = new List();
}
}
;
return "";
}
/**
 * Returns NaN when the source's quantity differs from the destination unit's quantity. Each source
 * then has its own table of factors. Example: 20 degrees C to Fahrenheit gives 1.8 * 20 + 32 = 68,
 * and to Kelvin gives 293.15.
 */
public double  _convert(double _value,int _src,int _dst) throws Exception{
double _result = 0;
_result = 0.0;
// An unknown source and an unknown destination both map to -1, so they pass this check and end in
// the default branch below, which returns the value unchanged.
if (_getsourcequantity(_src)!=_getunitquantity(_dst)) { 
Common.LogImpl("621037061","Source and destination units not of the same physical quantity.",0);
return 0/(double)0;
 };
switch (BA.switchObjectToInt(_src,_source_co2_ppm,_source_degrees_c,_source_rh_percent,_source_pressure_inwc,_source_pressure_hpa)) {
case 0:
switch (BA.switchObjectToInt(_dst,_unit_ppm_co2)) {
case 0:
_result = _value;
 break;
default:
// Only reached for a destination that belongs to the right quantity but has no factor here.
// 0/(double)0 evaluates to NaN.
_result = 0/(double)0;
 break;
}
;
 break;
case 1:
switch (BA.switchObjectToInt(_dst,_unit_celcius,_unit_fahrenheit,_unit_kelvin)) {
case 0:
_result = _value;
 break;
case 1:
_result = 1.8*_value+32.00;
 break;
case 2:
_result = _value+273.15;
 break;
default:
_result = 0/(double)0;
 break;
}
;
 break;
case 2:
switch (BA.switchObjectToInt(_dst,_unit_percentage_rh)) {
case 0:
_result = _value;
 break;
default:
_result = 0/(double)0;
 break;
}
;
 break;
case 3:
// Every pressure factor is a multiplier from inches of water column. Example: 1 in. WC becomes
// 25.4 mm. WC, 25400 um WC, 249.082 Pa or about 0.249 kPa.
switch (BA.switchObjectToInt(_dst,_unit_inwc,_unit_mmwc,_unit_umwc,_unit_pascals,_unit_psi,_unit_hpa,_unit_kpa,_unit_atm,_unit_inhg)) {
case 0:
_result = _value;
 break;
case 1:
_result = _value*25.4;
 break;
case 2:
_result = _value*25.4*1000.0;
 break;
case 3:
_result = _value*249.082;
 break;
case 4:
_result = _value*0.0361262898;
 break;
case 5:
_result = _value*2.4908890833333;
 break;
case 6:
_result = _value*2.4908890833333/10.0;
 break;
case 7:
_result = _value*0.0024583163911506;
 break;
case 8:
_result = _value*0.073555912463681;
 break;
default:
_result = 0/(double)0;
 break;
}
;
 break;
case 4:
// hPa readings are converted to inches of water column first
_result = _convert(_value/2.4908890833333,_source_pressure_inwc,_dst);
 break;
default:
_result = _value;
 break;
}
;
return _result;
}
public String  _getquantityname(int _q) throws Exception{
String _result = "";
_result = "";
// The case order differs from the code values: case 0 is _quantity_none (-1) and case 1 is
// _quantity_co2 (0).
switch (BA.switchObjectToInt(_q,_quantity_none,_quantity_co2,_quantity_temperature,_quantity_relative_humidity,_quantity_pressure)) {
case 0:
_result = "None";
 break;
case 1:
_result = "CO\u2082 Concentration";
 break;
case 2:
_result = "Temperature";
 break;
case 3:
_result = "Relative Humidity";
 break;
case 4:
_result = "Pressure";
 break;
default:
_result = "None";
 break;
}
;
return _result;
}
/**
 * Names the channel's native unit, looked up in the entries of that unit's quantity. Example: a
 * thermocouple channel uses source degrees C, so it gives "°C" or "Degrees Celcius". A channel
 * with no quantity gives "None".
 */
public String  _getchannelunitname(int _channel,boolean _short) throws Exception{
int _source = 0;
int _dstsource = 0;
int _unit = 0;
String _result = "";
List _unitslist = null;
int _i = 0;
b4j.example.units._unit_info_type _uobj = null;
_source = _getchannelsource(_channel);
_unit = _getsourceunit(_source);
_dstsource = _getsourcequantity(_source);
_result = "None";
if (_dstsource==-1) { 
return _result;
 };
_unitslist = unitsByQuantity[_dstsource];
{
final int step5 = 1;
final int limit5 = (int) (_unitslist.getSize()-1);
_i = (int) (0) ;
// The loop does not stop at a match. Unit codes are unique within a list, so at most one entry
// sets the result.
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = (int) (_i + step5 ) ) {
_uobj = (b4j.example.units._unit_info_type)(_unitslist.Get(_i));
if (_unit==_uobj.Unit) { 
if (_short) { 
_result = _uobj.ShortName;}
else {
_result = _uobj.LongName;};
 };
 }
};
return _result;
}
/**
 * Returns the unit a channel's readings natively arrive in, not a user-chosen display unit.
 */
public int  _getchannelunit(int _channel) throws Exception{
int _source = 0;
int _dstsource = 0;
_source = _getchannelsource(_channel);
_dstsource = _getsourceunit(_source);
return _dstsource;
}
/**
 * Returns the QuantityName stored with the matching entry, which is the text _getquantityname gave
 * when the table was built. Example: _channel_co2 gives "CO₂ Concentration".
 */
public String  _getchannelquantityname(int _channel) throws Exception{
int _source = 0;
int _dstsource = 0;
int _unit = 0;
List _unitslist = null;
int _i = 0;
b4j.example.units._unit_info_type _uobj = null;
_source = _getchannelsource(_channel);
_unit = _getsourceunit(_source);
_dstsource = _getsourcequantity(_source);
if (_dstsource==-1) { 
return "None";
 };
_unitslist = unitsByQuantity[_dstsource];
{
final int step5 = 1;
final int limit5 = (int) (_unitslist.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = (int) (_i + step5 ) ) {
_uobj = (b4j.example.units._unit_info_type)(_unitslist.Get(_i));
if (_unit==_uobj.Unit) { 
return _uobj.QuantityName;
 };
 }
};
return "None";
}
/**
 * Finds the unit's quantity first, then searches only that list. Codes that appear in no list,
 * including _unit_none, give "None".
 */
public String  _getunitname(int _unit,boolean _short) throws Exception{
String _result = "";
int _q = 0;
List _unitslist = null;
int _i = 0;
b4j.example.units._unit_info_type _uobj = null;
_q = _getunitquantity(_unit);
_result = "None";
if (_q==-1) { 
return _result;};
_unitslist = unitsByQuantity[_q];
{
final int step6 = 1;
final int limit6 = (int) (_unitslist.getSize()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = (int) (_i + step6 ) ) {
_uobj = (b4j.example.units._unit_info_type)(_unitslist.Get(_i));
if (_uobj.Unit==_unit) { 
if (_short) { 
_result = _uobj.ShortName;}
else {
_result = _uobj.LongName;};
 };
 }
};
return _result;
}
/**
 * innerInitialize must come first, because it sets the codes this switch compares against and
 * creates the array being filled.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
b4j.example.units._unit_info_type _uobj = null;
{
final int step1 = 1;
final int limit1 = (int) (unitsByQuantity.length-1);
int _i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = (int) (_i + step1 ) ) {
// Each list is initialized before any Add, and each pass fills exactly one quantity. Temperature
// gets three entries and pressure nine, in unit-code order.
unitsByQuantity[_i].Initialize();
// Fill in the units available for each quantity
switch (BA.switchObjectToInt(_i,_quantity_co2,_quantity_temperature,_quantity_relative_humidity,_quantity_pressure)) {
case 0:
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_ppm_co2;
// The loop index equals the quantity code, so the index can be passed straight to
// _getquantityname.
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "ppm CO\u2082";
_uobj.LongName = "ppm CO\u2082";
unitsByQuantity[_i].Add((Object)(_uobj));
 break;
case 1:
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_celcius;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "\u00b0C";
_uobj.LongName = "Degrees Celcius";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_fahrenheit;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "\u00b0F";
_uobj.LongName = "Degrees Fahrenheit";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_kelvin;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "\u00b0K";
_uobj.LongName = "Degrees Kelvin";
unitsByQuantity[_i].Add((Object)(_uobj));
 break;
case 2:
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_percentage_rh;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "%RH";
_uobj.LongName = "Percent Relative Humidity";
unitsByQuantity[_i].Add((Object)(_uobj));
 break;
case 3:
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_inwc;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "in. WC";
_uobj.LongName = "Inches Water Column";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_mmwc;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "mm. WC";
_uobj.LongName = "Millimeters Water Column";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_umwc;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "\u03bcm. WC";
_uobj.LongName = "Micrometers Water Column";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_pascals;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "Pa";
_uobj.LongName = "Pascals";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_psi;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "psi";
_uobj.LongName = "Pounds per Square Inch";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_hpa;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "hPa";
_uobj.LongName = "Hectopascals";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_kpa;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "kPa";
_uobj.LongName = "Kilopascals";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_atm;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "atm";
_uobj.LongName = "Atmospheres";
unitsByQuantity[_i].Add((Object)(_uobj));
_uobj = new b4j.example.units._unit_info_type();
_uobj.Initialize();
_uobj.Unit = _unit_inhg;
_uobj.QuantityName = _getquantityname(_i);
_uobj.ShortName = "in. Hg";
_uobj.LongName = "Inches of Mercury";
unitsByQuantity[_i].Add((Object)(_uobj));
 break;
default:
 break;
}
;
}
}
;
return "";
}
/**
 * Low-pressure, barometric, humidity, thermocouple and temperature loggers report 2 channels. CO2
 * and process-signal loggers report 10. Unknown logger codes give -1.
 */
public int  _getloggerchannelcount(int _logger) throws Exception{
int _result = 0;
_result = (int) (-1);
switch (BA.switchObjectToInt(_logger,_logger_low_pressure,_logger_co2,_logger_barometric_pressure,_logger_relative_humidity,_logger_thermocouple,_logger_process_signal,_logger_temperature)) {
case 0:
_result = (int) (2);
 break;
case 1:
_result = (int) (10);
 break;
case 2:
_result = (int) (2);
 break;
case 3:
_result = (int) (2);
 break;
case 4:
_result = (int) (2);
 break;
case 5:
_result = (int) (10);
 break;
case 6:
_result = (int) (2);
 break;
default:
_result = (int) (-1);
 break;
}
;
return _result;
}
public int  _getchanneltypecount() throws Exception{
return _num_channel_types;
}
public int  _getsourcequantity(int _source) throws Exception{
int _result = 0;
_result = 0;
switch (BA.switchObjectToInt(_source,_source_co2_ppm,_source_degrees_c,_source_rh_percent,_source_pressure_inwc,_source_pressure_hpa)) {
case 0:
_result = _quantity_co2;
 break;
case 1:
_result = _quantity_temperature;
 break;
case 2:
_result = _quantity_relative_humidity;
 break;
case 3:
_result = _quantity_pressure;
 break;
case 4:
_result = _quantity_pressure;
 break;
default:
_result = _quantity_none;
 break;
}
;
return _result;
}
public int  _getsourceunit(int _source) throws Exception{
switch (BA.switchObjectToInt(_source,_source_co2_ppm,_source_degrees_c,_source_rh_percent,_source_pressure_inwc,_source_pressure_hpa)) {
case 0:
return _unit_ppm_co2;
 case 1:
return _unit_celcius;
 case 2:
return _unit_percentage_rh;
 case 3:
return _unit_inwc;
 case 4:
return _unit_hpa;
 default:
return _unit_none;
 }
}
/**
 * Searches every quantity list in order and returns the index of the first list holding the unit.
 * Example: _unit_kpa (11) is found in list 3, giving _quantity_pressure. Codes that match no entry
 * give _quantity_none.
 */
public int  _getunitquantity(int _unit) throws Exception{
int _q = 0;
List _unitslist = null;
int _i = 0;
b4j.example.units._unit_info_type _uobj = null;
{
final int step2 = 1;
final int limit2 = (int) (_num_quantities-1);
_q = (int) (0) ;
for (;(step2 > 0 && _q <= limit2) || (step2 < 0 && _q >= limit2) ;_q = (int) (_q + step2 ) ) {
_unitslist = unitsByQuantity[_q];
{
final int step4 = 1;
final int limit4 = (int) (_unitslist.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = (int) (_i + step4 ) ) {
_uobj = (b4j.example.units._unit_info_type)(_unitslist.Get(_i));
if (_uobj.Unit==_unit) { 
return _q;
 };
 }
};
 }
};
return _quantity_none;
}
public boolean  _isvalidchannel(int _channel) throws Exception{
// Only the upper bound is compared, so for example _channel_none (-1) also yields true.
if (_channel<_num_channel_types) { 
return Common.True;
 }else {
return Common.False;
 }
}
/**
 * Records the sender and reports that no sub is handled here, which leaves the dispatch of sub
 * calls to the BA object.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
