/*
 * Builds the main window: a wrapped row of buttons, two text fields and a status label on top,
 * with the graph's five panels below it. _b4xpage_created runs once, in a fixed order. It makes
 * the panels and controls, reads preferences from prefs.json, then gives the graph the
 * preferences, the panels and the process-signal equations. After that it starts the BLE manager
 * and lays out the page. Mouse and wheel events on the graph and axis panels, raised through
 * addPanelEvents, become graph zooms and pans. BLE callbacks fill _foundaddresses, _connectednames
 * and _lastvalues, which the Connect, Read, Notify and Write clicks read back. Import and Export
 * store the chosen folder in the preferences.
 */
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The main page: a row of controls, then the graph's five panels, with the graph, the preferences
 * and the BLE manager behind them.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: filled from the class's methods on the first innerInitialize and
     * reused by later instances instead of being loaded again.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's FxBA once, then sets the class globals, so _initialize must run
     * before any other sub. In shell mode _class_globals is called by reflection; otherwise it
     * runs through the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.b4xmainpage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.example.b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * One process-signal equation: a value v is shown as (v + Offset) * Multiplier, then filtered.
 */
public static class _ps_equation_type{
public boolean IsInitialized;
public String Description;
public String VarType;
public String Unit;
public double Offset;
public double Multiplier;
public int Filter;
/**
 * A fresh equation has Multiplier 0, so by (v + Offset) * Multiplier every value would show as 0.
 * _loadpsequations sets Multiplier to 1 right after Initialize to get the identity.
 */
public void Initialize() {
IsInitialized = true;
Description = "";
VarType = "";
Unit = "";
Offset = 0;
Multiplier = 0;
Filter = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
 public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper _headerpanel = null;
public B4XViewWrapper _legendpanel = null;
public B4XViewWrapper _graphpanel = null;
public B4XViewWrapper _axispanel = null;
public B4XViewWrapper _footerpanel = null;
public b4j.example.graph _graph = null;
public b4j.example.prefs _prefs = null;
public b4j.example.bletcp _ble = null;
/**
 * Indexed [bank][equation]. It is allocated in _class_globals with null entries, which
 * _loadpsequations replaces before the array is handed to the graph.
 */
public _ps_equation_type[][] _psequations = null;
public String _prefsdir = "";
public String _prefsfile = "";
/**
 * The native nodes of the toolbar in the order they were added; _layoutcontrols places them in
 * this order.
 */
public List _controls = null;
public B4XViewWrapper _statusview = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btntestdata = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btnimport = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btnexport = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btnscan = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btnconnect = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btnread = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btnnotify = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btnwrite = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btndisconnect = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txtcharacteristic = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txtvalue = null;
public anywheresoftware.b4j.objects.LabelWrapper _lblstatus = null;
/**
 * Distinct device addresses from the current scan, in the order first reported. Each Scan click
 * clears them, and Connect sends them as they are.
 */
public List _foundaddresses = null;
/**
 * Maps each address to the last text received from it. Entries are kept across characteristics and
 * emptied only when all devices disconnect.
 */
public Map _lastvalues = null;
/**
 * Names from the last all-connected event. It is an empty array before connecting and after
 * disconnecting, which makes _peripherals return an empty string.
 */
public String[] _connectednames = null;
/**
 * The state the Notify button last asked for; reset to off on disconnect so the next click turns
 * notification on again.
 */
public boolean _notifyon = false;
/**
 * Pointer position of the previous press or drag event on the graph panel, the base for the next
 * drag's movement.
 */
public double _lastdragx = 0;
public double _lastdragy = 0;
/**
 * Layout sizes, given in dips and converted in _class_globals; _layoutcontrols and _b4xpage_resize
 * use them.
 */
public int _row_height = 0;
public int _header_height = 0;
public int _footer_height = 0;
public int _legend_width = 0;
public int _axis_width = 0;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.main _main = null;
public b4j.example.b4xpages _b4xpages = null;
public b4j.example.b4xcollections _b4xcollections = null;
public b4j.example.xuiviewsutils _xuiviewsutils = null;
/**
 * Creates empty wrappers for every view and collection. They become real views only in
 * _b4xpage_created and _createcontrols, and the lists and the map are initialized there.
 */
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_root = new B4XViewWrapper();
_headerpanel = new B4XViewWrapper();
_legendpanel = new B4XViewWrapper();
_graphpanel = new B4XViewWrapper();
_axispanel = new B4XViewWrapper();
_footerpanel = new B4XViewWrapper();
_graph = new b4j.example.graph();
_prefs = new b4j.example.prefs();
_ble = new b4j.example.bletcp();
_psequations = new _ps_equation_type[(int) (4)][(int) (64)];
_prefsdir = "";
_prefsfile = "prefs.json";
_controls = new List();
_statusview = new B4XViewWrapper();
_btntestdata = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnimport = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnexport = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnscan = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnconnect = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnread = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnnotify = new anywheresoftware.b4j.objects.ButtonWrapper();
_btnwrite = new anywheresoftware.b4j.objects.ButtonWrapper();
_btndisconnect = new anywheresoftware.b4j.objects.ButtonWrapper();
_txtcharacteristic = new anywheresoftware.b4j.objects.TextFieldWrapper();
_txtvalue = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lblstatus = new anywheresoftware.b4j.objects.LabelWrapper();
_foundaddresses = new List();
_lastvalues = new Map();
_connectednames = new String[(int) (0)];
java.util.Arrays.fill(_connectednames,"");
_notifyon = Common.False;
_row_height = Common.DipToCurrent((int) (30));
_header_height = Common.DipToCurrent((int) (36));
_footer_height = Common.DipToCurrent((int) (48));
_legend_width = Common.DipToCurrent((int) (70));
_axis_width = Common.DipToCurrent((int) (36));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_headerpanel = _xui.CreatePanel(ba,"");
_legendpanel = _xui.CreatePanel(ba,"");
_graphpanel = _xui.CreatePanel(ba,"");
_axispanel = _xui.CreatePanel(ba,"");
_footerpanel = _xui.CreatePanel(ba,"");
// Added at zero size; the closing _b4xpage_resize gives them their bounds.
_root.AddView(_headerpanel,0,0,0,0);
_root.AddView(_legendpanel,0,0,0,0);
_root.AddView(_graphpanel,0,0,0,0);
_root.AddView(_axispanel,0,0,0,0);
_root.AddView(_footerpanel,0,0,0,0);
// Needs the graph and axis panels created above, since it sets handlers on their native panes.
addPanelEvents();
_createcontrols();
// preferences from the data folder, when saved before
_prefs._initialize(ba);
// prefs.json is read from this folder and written back to it by _setstoragedir. When no file
// exists, the preferences stay as _prefs._initialize left them.
_prefsdir = Common.File.DirData("blegraph");
if (Common.File.Exists(_prefsdir,_prefsfile)) { 
_prefs._parsejson(Common.File.ReadString(_prefsdir,_prefsfile));};
_prefs._logprefs();
// _loadpsequations reads its bank and equation counts from _graph._generalutils, so it must follow
// _graph._initialize.
_graph._initialize(ba);
_graph._setprefs(_prefs);
_graph._setpanels("MainPage",_headerpanel,_legendpanel,_graphpanel,_axispanel,_footerpanel);
_loadpsequations();
_graph._setpsequations(_psequations);
// The manager's events come back to this page under the prefix ble, as the _ble_ subs below.
_ble._initialize(ba,this,"ble");
_ble._start();
// First layout at the root's current size, once every panel and control exists.
_b4xpage_resize(_root.getWidth(),_root.getHeight());
return "";
}
/**
 * Identity equations (Offset 0, Multiplier 1, no filter), replaced by those of the preference
 * psEquations where it has them: a list of banks, each a list of equations as maps.
 */
public String  _loadpsequations() throws Exception{
int _b = 0;
int _e = 0;
List _banks = null;
List _eqs = null;
Map _m = null;
_ps_equation_type _eq = null;
_banks = new List();
_eqs = new List();
_m = new Map();
// Every slot is rebuilt first. Equations absent from the preference, or all of them when it is
// unset, therefore stay identity.
for (_b = 0;_b <= _graph._generalutils._ps_num_banks-1;_b++) {
for (_e = 0;_e <= _graph._generalutils._ps_eq_num_equations-1;_e++) {
_psequations[_b][_e] = new _ps_equation_type();
_psequations[_b][_e].Initialize();
_psequations[_b][_e].Multiplier = 1;
_psequations[_b][_e].Filter = _graph._generalutils._ps_eq_filter_no;
 }
};
if (Common.Not(_prefs._isprefset(_prefs._pref_ps_equations))) { 
return "";};
// The preference must be a list of banks, each a list of equation maps; another shape fails at
// these casts.
_banks = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_prefs._getpref(_prefs._pref_ps_equations)));
// Min ignores banks and equations past the counts, and shorter lists leave the rest identity.
// Example: [[{}, {"Offset": 1, "Multiplier": 2}]] keeps bank 0 equation 0 identity and makes
// equation 1 show 5 as (5 + 1) * 2 = 12. The other banks are untouched.
for (_b = 0;_b <= (int) (Common.Min(_banks.getSize(),_graph._generalutils._ps_num_banks))-1;_b++) {
_eqs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_banks.Get(_b)));
for (_e = 0;_e <= (int) (Common.Min(_eqs.getSize(),_graph._generalutils._ps_eq_num_equations))-1;_e++) {
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_eqs.Get(_e)));
_eq = _psequations[_b][_e];
// GetDefault falls back to the current value, so a key missing from the map leaves that field as
// it was.
_eq.Description = BA.ObjectToString(_m.GetDefault((Object)("Description"),(Object)(_eq.Description)));
_eq.VarType = BA.ObjectToString(_m.GetDefault((Object)("VarType"),(Object)(_eq.VarType)));
_eq.Unit = BA.ObjectToString(_m.GetDefault((Object)("Unit"),(Object)(_eq.Unit)));
_eq.Offset = BA.ObjectToNumber(_m.GetDefault((Object)("Offset"),(Object)(_eq.Offset)));
_eq.Multiplier = BA.ObjectToNumber(_m.GetDefault((Object)("Multiplier"),(Object)(_eq.Multiplier)));
// Read as a number and truncated, so a Filter of 2.7 becomes 2.
_eq.Filter = (int) (BA.ObjectToNumber(_m.GetDefault((Object)("Filter"),(Object)(_eq.Filter))));
 }
};
return "";
}
/**
 * The calls below fix the left-to-right order of the toolbar: buttons 100 dips wide, text fields
 * 110, and the status label last.
 */
public String  _createcontrols() throws Exception{
// The collections are initialized here, before the BLE manager starts and its events use
// _foundaddresses and _lastvalues.
_controls.Initialize();
_foundaddresses.Initialize();
_lastvalues.Initialize();
_addbutton(_btntestdata,"btnTestData","Test data");
_addbutton(_btnimport,"btnImport","Import");
_addbutton(_btnexport,"btnExport","Export");
_addbutton(_btnscan,"btnScan","Scan");
_addbutton(_btnconnect,"btnConnect","Connect");
_txtcharacteristic.Initialize(ba,"txtCharacteristic");
_txtcharacteristic.setPromptText("Characteristic");
_addcontrol((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_txtcharacteristic.getObject())),Common.DipToCurrent((int) (110)));
_addbutton(_btnread,"btnRead","Read");
_addbutton(_btnnotify,"btnNotify","Notify");
_txtvalue.Initialize(ba,"txtValue");
_txtvalue.setPromptText("Value");
_addcontrol((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_txtvalue.getObject())),Common.DipToCurrent((int) (110)));
_addbutton(_btnwrite,"btnWrite","Write");
_addbutton(_btndisconnect,"btnDisconnect","Disconnect");
_lblstatus.Initialize(ba,"lblStatus");
_statusview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_lblstatus.getObject()));
// Width 0 here; _layoutcontrols gives the status label the full width.
_addcontrol(_statusview,0);
return "";
}
/**
 * The event name makes clicks arrive at the matching _click sub, e.g. btnScan at _btnscan_click.
 */
public String  _addbutton(anywheresoftware.b4j.objects.ButtonWrapper _btn,String _eventname,String _text) throws Exception{
_btn.Initialize(ba,_eventname);
_btn.setText(_text);
_addcontrol((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_btn.getObject())),Common.DipToCurrent((int) (100)));
return "";
}
public String  _addcontrol(B4XViewWrapper _v,int _width) throws Exception{
// Placed at the origin with the row height. Only _layoutcontrols moves it, and the recorded node
// fixes its place in the order.
_root.AddView(_v,0,0,_width,_row_height);
_controls.Add((Object)(_v.getObject()));
return "";
}
/**
 * Places the controls from left to right, wrapping to a new row where one does not fit; the status
 * line takes a row of its own. Returns the height they take.
 */
public double  _layoutcontrols(double _width) throws Exception{
double _x = 0;
double _y = 0;
int _i = 0;
B4XViewWrapper _v = null;
// The status label gets the full width first. When the loop reaches it, x is above 0 and x plus
// its width exceeds the row, so it always wraps to a row of its own.
_statusview.SetLayoutAnimated((int) (0),0,0,_width,_row_height);
for (_i = 0;_i <= _controls.getSize()-1;_i++) {
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _controls.Get(_i));
// A control that starts a row is placed even when wider than the row, since x is 0 then. Example
// at one pixel per dip, width 500, row height 30: the five 100-wide buttons fill row 0 exactly,
// ending at x 500. The 110 field wraps to y 30, Write wraps to y 60 once x has reached 420, and
// the status label goes to y 90. The result is 120.
if (_x>0 && _x+_v.getWidth()>_width) { 
_x = 0;
_y = _y+_row_height;
 };
_v.SetLayoutAnimated((int) (0),_x,_y,_v.getWidth(),_row_height);
_x = _x+_v.getWidth();
 }
;
// The bottom of the last row, where the header panel starts.
return _y+_row_height;
}
/**
 * Stacks the controls, the header, a middle band split into legend, graph and axis, and the footer
 * at the bottom. Example: height 200 with controls taking 120, header 36 and footer 48 gives 200 -
 * 48 - 120 - 36 = -4. That is clamped to 0, so the three middle panels get no height.
 */
public String  _b4xpage_resize(double _width,double _height) throws Exception{
double _top = 0;
double _middleheight = 0;
_top = _layoutcontrols(_width);
_middleheight = Common.Max(0,_height-_footer_height-_top-_header_height);
_headerpanel.SetLayoutAnimated((int) (0),0,_top,_width,_header_height);
_legendpanel.SetLayoutAnimated((int) (0),0,_top+_header_height,_legend_width,_middleheight);
// The graph takes the width left between legend and axis, clamped to 0 when the page is narrower
// than both; the axis is pinned to the right edge.
_graphpanel.SetLayoutAnimated((int) (0),_legend_width,_top+_header_height,Common.Max(0,_width-_legend_width-_axis_width),_middleheight);
_axispanel.SetLayoutAnimated((int) (0),_width-_axis_width,_top+_header_height,_axis_width,_middleheight);
_footerpanel.SetLayoutAnimated((int) (0),0,_height-_footer_height,_width,_footer_height);
// Runs only after all five panels have their new bounds.
_graph._onresize();
_graph._drawnoisetexture();
return "";
}
/**
 * Stops the BLE manager before the page goes; returning True lets the close go ahead.
 */
public boolean  _b4xpage_closerequest() throws Exception{
_ble._stop();
return Common.True;
}
public String  _btntestdata_click() throws Exception{
_graph._clearinuselines();
_graph._generatetestdata();
_graph._drawnoisetexture();
return "";
}
public String  _btnimport_click() throws Exception{
String _path = "";
_path = _choosefile(Common.False);
// An empty path means the chooser was cancelled, and nothing is read.
if ((_path).equals("") == false) { 
_importfile(_path);};
return "";
}
public String  _btnexport_click() throws Exception{
String _path = "";
_path = _choosefile(Common.True);
if ((_path).equals("") == false) { 
_exportfile(_path);};
return "";
}
// A JSON file chooser that starts in the preference storageDir when it is set.
public String  _choosefile(boolean _save) throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = null;
String _dir = "";
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
_fc.SetExtensionFilter("JSON files",Common.ArrayToList(new String[]{"*.json"}));
if (_prefs._isprefset(_prefs._pref_storage_dir)) { 
_dir = BA.ObjectToString(_prefs._getpref(_prefs._pref_storage_dir));
// Exists with an empty name tests the folder itself. If that folder is gone, the chooser starts at
// its default place.
if (Common.File.Exists(_dir,"")) { 
_fc.setInitialDirectory(_dir);};
 };
if (_save) { 
// Owned by the main form, so the dialog belongs to the application window.
return _fc.ShowSave(b4xpages._manager._mainform);};
return _fc.ShowOpen(b4xpages._manager._mainform);
}
// A file that is not a JSON object stops at the parse, and the graph stays as it was.
public String  _importfile(String _path) throws Exception{
// The in-use lines are cleared, the transfers rebuilt and the graph redrawn only after a
// successful import. The folder is remembered last, so a failed parse also leaves the preferences
// unchanged.
_graph._importgraphs(Common.File.ReadString(Common.File.GetFileParent(_path),Common.File.GetName(_path)));
_graph._clearinuselines();
_graph._buildtransfers();
_graph._redraw();
_graph._drawnoisetexture();
_setstoragedir(Common.File.GetFileParent(_path));
return "";
}
public String  _exportfile(String _path) throws Exception{
// The export text replaces the whole content of the chosen file.
Common.File.WriteString(Common.File.GetFileParent(_path),Common.File.GetName(_path),_graph._exportgraphs());
_setstoragedir(Common.File.GetFileParent(_path));
return "";
}
public String  _setstoragedir(String _dir) throws Exception{
_prefs._setpref(_prefs._pref_storage_dir,(Object)(_dir));
// Every preference is written, not just storageDir, so each import or export saves the whole set
// to prefs.json.
Common.File.WriteString(_prefsdir,_prefsfile,_prefs._getprettyjson());
return "";
}
// Each redraw below is followed by the noise texture, so the texture is always on the graph.
// The wheel scrolls; with Ctrl it zooms around the pointer.
public String  _graphpanel_scroll(double _deltax,double _deltay,boolean _controldown,double _x) throws Exception{
if (_controldown) { 
_graph._zoomhorizontal(_deltay,_x);}
else {
_graph._scrollpanels(_deltax,_deltay);};
_graph._drawnoisetexture();
return "";
}
public String  _graphpanel_zoom(double _zoomfactor,double _x) throws Exception{
_graph._zoomatpoint(_zoomfactor,_x,0,0,0);
_graph._drawnoisetexture();
return "";
}
public String  _graphpanel_mousepressed(double _x,double _y) throws Exception{
_lastdragx = _x;
_lastdragy = _y;
return "";
}
// A drag pans by the movement since the last drag event.
public String  _graphpanel_mousedragged(double _x,double _y) throws Exception{
double _dx = 0;
double _dy = 0;
// Example: a press at (100, 50) and a drag to (110, 45) give dx 10 and dy -5; the next drag is
// measured from (110, 45).
_dx = _x-_lastdragx;
_dy = _y-_lastdragy;
_lastdragx = _x;
_lastdragy = _y;
_graph._zoomatpoint(1,_x,_dx,_dy,_dy);
_graph._drawnoisetexture();
return "";
}
// The axis panel shows + at the top and - at the bottom.
public String  _axispanel_mouseclicked(double _x,double _y) throws Exception{
// Example: on a 400-high axis panel, a click at y 150 is above 200 and zooms by 40 about the graph
// panel's horizontal centre. A click at y 250 zooms by -40.
if (_y<_axispanel.getHeight()/(double)2) { 
_graph._zoomhorizontal(40,_graphpanel.getWidth()/(double)2);}
else {
_graph._zoomhorizontal(-40,_graphpanel.getWidth()/(double)2);};
_graph._drawnoisetexture();
return "";
}
public String  _btnscan_click() throws Exception{
// A new scan forgets earlier addresses; results arrive through _ble_devicefound.
_foundaddresses.Clear();
_lblstatus.setText("Scanning...");
_ble._scan();
return "";
}
public String  _btnconnect_click() throws Exception{
String[] _devices = null;
int _i = 0;
// The addresses in scan order; with none found, an empty array is sent.
_devices = new String[_foundaddresses.getSize()];
for (_i = 0;_i <= _foundaddresses.getSize()-1;_i++) {
_devices[_i] = BA.ObjectToString(_foundaddresses.Get(_i));
 }
;
_lblstatus.setText("Connecting...");
_ble._connect(_devices);
return "";
}
// The connected names, as the peripheral string of the BLE commands.
public String  _peripherals() throws Exception{
return String.join(" ",_connectednames);
}
public String  _btnread_click() throws Exception{
// The characteristic is taken as typed, and the command goes to every connected name.
_ble._read(_txtcharacteristic.getText(),"",_peripherals(),Common.False);
return "";
}
public String  _btnnotify_click() throws Exception{
// Toggled before sending, so the manager gets the new state and the button then names the next
// action.
_notifyon = Common.Not(_notifyon);
_ble._notify(_txtcharacteristic.getText(),"",_peripherals(),_notifyon,Common.False,Common.False);
if (_notifyon) { 
_btnnotify.setText("Notify off");}
else {
_btnnotify.setText("Notify");};
return "";
}
public String  _btnwrite_click() throws Exception{
_ble._write(_txtcharacteristic.getText(),"",_peripherals(),_txtvalue.getText());
return "";
}
public String  _btndisconnect_click() throws Exception{
_ble._disconnect();
return "";
}
public String  _ble_devicefound(String[] _info) throws Exception{
// a report with an empty address is no device
if ((_info[(int) (0)]).equals("")) { 
return "";};
// A repeated report of an address is not added again, but it still updates the status line.
if (_foundaddresses.IndexOf((Object)(_info[(int) (0)]))==-1) { 
_foundaddresses.Add((Object)(_info[(int) (0)]));};
_lblstatus.setText("Found "+_info[(int) (1)]+" "+_info[(int) (0)]+" "+_info[(int) (2)]);
return "";
}
public String  _ble_allconnected(String[] _names) throws Exception{
// Kept as given; _peripherals joins it for every later command.
_connectednames = _names;
_lblstatus.setText("Connected: "+_peripherals());
return "";
}
// Each event brings one address; the last value of every address is shown.
public String  _ble_dataavailable(String _characteristic,Map _data) throws Exception{
String _text = "";
int _i = 0;
Object _address = null;
// Values are decoded as UTF-8 text and merged into _lastvalues. Its keys keep their first-put
// order, so each address keeps its place in the line.
for (_i = 0;_i <= _data.getSize()-1;_i++) {
_address = _data.Keys().Get(_i);
_lastvalues.Put(_address,(Object)(Common.BytesToString((byte[])(_data.Get(_address)),(int) (0),((byte[])(_data.Get(_address))).length,"UTF-8")));
 }
;
// The line carries this event's characteristic, but values of addresses missing from this event
// come from earlier ones. Example: AA = 21.5 and BB = 19.0 give "temp: AA = 21.5 BB = 19.0".
_text = _characteristic+":";
for (_i = 0;_i <= _lastvalues.getSize()-1;_i++) {
_address = _lastvalues.Keys().Get(_i);
_text = _text+" "+BA.ObjectToString(_address)+" = "+BA.ObjectToString(_lastvalues.Get(_address));
 }
;
_lblstatus.setText(_text);
return "";
}
public String  _ble_alldisconnected() throws Exception{
// Back to the state before any connection: no names, no values, notification off.
_connectednames = new String[(int) (0)];
_lastvalues.Initialize();
_notifyon = Common.False;
_btnnotify.setText("Notify");
_lblstatus.setText("Disconnected");
return "";
}
public String  _ble_bledisabled() throws Exception{
_lblstatus.setText("Bluetooth is not enabled");
return "";
}
// Inline Java: the graph panel's wheel, pinch, press and drag, and the axis panel's clicks, raised as events of this page.
private void addPanelEvents() {
	// The panels made by CreatePanel are JavaFX Panes, so the handlers are set on them directly.
	javafx.scene.layout.Pane g = (javafx.scene.layout.Pane) _graphpanel.getObject();
	javafx.scene.layout.Pane a = (javafx.scene.layout.Pane) _axispanel.getObject();
	// Each handler raises its event with this page as sender, passing coordinates in the panel's
	// own space.
	g.setOnScroll(e -> ba.raiseEvent(this, "graphpanel_scroll", e.getDeltaX(), e.getDeltaY(), e.isControlDown(), e.getX()));
	g.setOnZoom(e -> ba.raiseEvent(this, "graphpanel_zoom", e.getZoomFactor(), e.getX()));
	g.setOnMousePressed(e -> ba.raiseEvent(this, "graphpanel_mousepressed", e.getX(), e.getY()));
	g.setOnMouseDragged(e -> ba.raiseEvent(this, "graphpanel_mousedragged", e.getX(), e.getY()));
	a.setOnMouseClicked(e -> ba.raiseEvent(this, "axispanel_mouseclicked", e.getX(), e.getY()));
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
