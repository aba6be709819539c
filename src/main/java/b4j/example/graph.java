/*
 * Keeps up to 64 sampled data lines, addressed as profile times eight plus channel, and draws them
 * as a vertical stack of boxes on legend, graph, axis and footer canvases, with a title in the
 * header. Data enters through _applytransfer, which splits interleaved little-endian floats into
 * lines, through _buildtransfers, which turns each stored graph of the graph file into such a
 * transfer, or through _addlinevalue and _generatetestdata; _updategraphfile writes the lines back
 * to the graph file. _visiblerange, in seconds, and _verticaloffset, in pixels, are the shared
 * view state; the scroll and zoom methods change them, bound them by _clamprange and the panel
 * height, and then call _redraw. _redraw rebuilds the canvases, lays out one box per line in use,
 * draws grid lines, scales each line's visible samples into its box, thins and clips them, and
 * finishes with the date range and zoom strip. _initialize must run first, and _setpanels must
 * supply the panels and style before any drawing.
 */
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.text.TextAlignment;

/**
 * Besides the graph logic, the class acts as its own sub delegator; callSub below answers every
 * name with SubNotFound, so no sub is dispatched through it.
 */
public class graph extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one table: the first instance to initialize loads it by
     * reflection over this class, and later instances reuse it.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * Creates the runtime context only on the first call for this instance, then always runs
     * _class_globals, which replaces every helper object and resets the fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.graph", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is called directly by reflection; otherwise it is raised as
        // the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.example.graph.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * 64 slots, eight profiles of eight channels each, matching the profile*8+channel indexing used by
 * _addlinevalue, _applytransfer and _updategraphfile.
 */
public int _max_num_lines = 0;
public int _test_num_lines = 0;
public b4j.example.theme _colortheme = null;
public b4j.example.general _generalutils = null;
public String _pagetitle = "";
public String _graphtitle = "";
public b4j.example.units _unitsutils = null;
public b4j.example.graphfile _graphfile = null;
public b4j.example.loggersettings _loggersettings = null;
public b4j.example.prefs _appprefs = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _legendpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _graphpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _axispanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _footerpanel = null;
public anywheresoftware.b4a.objects.B4XCanvas _headercanvas = null;
public anywheresoftware.b4a.objects.B4XCanvas _legendcanvas = null;
public anywheresoftware.b4a.objects.B4XCanvas _graphcanvas = null;
public anywheresoftware.b4a.objects.B4XCanvas _axiscanvas = null;
public anywheresoftware.b4a.objects.B4XCanvas _footercanvas = null;
/**
 * Pixel shift added to every box top; the scroll and zoom methods keep it between zero and minus
 * the stack height that does not fit in the graph panel.
 */
public double _verticaloffset = 0;
/**
 * _outerboxes and _innerboxes get one entry per in-use line from _addpanelbox, in line order, so
 * entry k belongs to the line for which _getvisiblelineindex returns k.
 */
public anywheresoftware.b4a.objects.collections.List _outerboxes = null;
public anywheresoftware.b4a.objects.collections.List _innerboxes = null;
/**
 * Filled by _drawlineinforow with the info row rectangles, one per drawn line; _redraw clears it
 * each time.
 */
public anywheresoftware.b4a.objects.collections.List _infoboxes = null;
public b4j.example.graph._graph_style_type _graphstyle = null;
/**
 * Slot index is profile*8+channel; a line is plotted only while InUse is true.
 */
public b4j.example.graph._line_info_type[] _lines = null;
/**
 * Start and end are seconds since 1970, the same scale as each line's StartTime; Distance must be
 * kept equal to EndPoint minus StartPoint by every writer.
 */
public b4j.example.graph._rangetype _visiblerange = null;
/**
 * Four banks of 64 equations, indexed [bank][equation] by each line's PSBank and PSEquation.
 */
public b4j.example.b4xmainpage._ps_equation_type[][] _psequations = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.main _main = null;
public b4j.example.b4xpages _b4xpages = null;
public b4j.example.b4xcollections _b4xcollections = null;
public b4j.example.xuiviewsutils _xuiviewsutils = null;
/**
 * One plotted channel: OriginalData holds its samples in order, and sample j lies at StartTime
 * plus j times Interval seconds.
 */
public static class _line_info_type{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.collections.List OriginalData;
public boolean InUse;
public double StartTime;
public int Interval;
public int ChannelType;
public String SerialNumber;
public int LineColor;
/**
 * PSEquation and PSBank select an entry of _psequations; _redraw applies it whenever both are zero
 * or more, which includes the default 0 and 0.
 */
public int PSEquation;
public int PSBank;
public void Initialize() {
IsInitialized = true;
OriginalData = new anywheresoftware.b4a.objects.collections.List();
InUse = false;
StartTime = 0;
Interval = 0;
ChannelType = 0;
SerialNumber = "";
LineColor = 0;
PSEquation = 0;
PSBank = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A time span in seconds; Distance is stored, not computed, so whoever sets the ends must also set
 * it.
 */
public static class _rangetype{
public boolean IsInitialized;
public double EndPoint;
public double StartPoint;
public double Distance;
public void Initialize() {
IsInitialized = true;
EndPoint = 0;
StartPoint = 0;
Distance = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Carries one logger profile between the graph file and the lines: FullGraph holds the bytes of
 * little-endian floats, interleaved sample by sample across the active channels, and the four
 * arrays have one entry per channel, eight in all.
 */
public static class _graph_transfer_type{
public boolean IsInitialized;
public int ProfileIndex;
public int Interval;
public double SecondsFrom1970;
public anywheresoftware.b4a.objects.collections.List FullGraph;
public boolean[] ActiveChannels;
public int[] ChannelTypes;
public String SerialNumber;
public int[] Equation;
/**
 * Only entry 0 is read, and only bits 4 and 5 of it, which hold the equation bank.
 */
public int[] Spare;
public void Initialize() {
IsInitialized = true;
ProfileIndex = 0;
Interval = 0;
SecondsFrom1970 = 0;
FullGraph = new anywheresoftware.b4a.objects.collections.List();
ActiveChannels = new boolean[(int) (8)];

ChannelTypes = new int[(int) (8)];

SerialNumber = "";
Equation = new int[(int) (8)];

Spare = new int[(int) (8)];

}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Pixel sizes of the stacked boxes, set by _setpanels: the info row height above each box, the gap
 * between boxes, the border stroke and the corner radius.
 */
public static class _graph_style_type{
public boolean IsInitialized;
public int DividerSize;
public int BorderWidth;
public int CornerRadius;
public int InfoHeight;
public void Initialize() {
IsInitialized = true;
DividerSize = 0;
BorderWidth = 0;
CornerRadius = 0;
InfoHeight = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A rectangle in graph panel pixels, stored as left, top, width and height.
 */
public static class _box_dimension_type{
public boolean IsInitialized;
public float Left;
public float Top;
public float Width;
public float Height;
public void Initialize() {
IsInitialized = true;
Left = 0f;
Top = 0f;
Width = 0f;
Height = 0f;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Appends the next box below those already in _outerboxes and draws its border on canvas c. Worked
 * example at a one-to-one dip scale with the style from _setpanels: a 900 pixel panel gives a
 * panel height of 300, so the outer box is 276 high; the third box, added while two exist, gets
 * top (300+14)*2 + offset + 24 = 652.
 */
public String  _addpanelbox(anywheresoftware.b4a.objects.B4XViewWrapper _p,anywheresoftware.b4a.objects.B4XCanvas _c) throws Exception{
int _panelheightmin = 0;
int _panelheightmax = 0;
int _panelheight = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
b4j.example.graph._box_dimension_type _outerbox = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _p1 = null;
b4j.example.graph._box_dimension_type _innerbox = null;
_panelheightmin = __c.DipToCurrent((int) (150));
_panelheightmax = __c.DipToCurrent((int) (400));
// a third of the panel width, kept between the minimum and maximum height
_panelheight = (int) (__c.Min(_panelheightmax,(int) (__c.Max(_panelheightmin,(int) (_p.getWidth()/(double)3)))));
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_outerbox = new b4j.example.graph._box_dimension_type();
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_p1 = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_innerbox = new b4j.example.graph._box_dimension_type();
_outerbox.Initialize();
_innerbox.Initialize();
_outerbox.Width = (float) (_p.getWidth());
// The info row height is taken out of the box height, so the row fits in the space just above the
// box.
_outerbox.Height = (float) (_panelheight-_graphstyle.InfoHeight);
_outerbox.Left = (float) (0);
// Uses the box count before this Add, so each call stacks one panel height plus a divider lower
// than the last.
_outerbox.Top = (float) (((_panelheight+_graphstyle.DividerSize)*_outerboxes.getSize())+_verticaloffset+_graphstyle.InfoHeight);
_r.Initialize(_outerbox.Left,_outerbox.Top,(float) (_outerbox.Left+_outerbox.Width),(float) (_outerbox.Top+_outerbox.Height));
_p1.InitializeRoundedRect(_r,_graphstyle.CornerRadius);
// Drawn unfilled, so only an outline of BorderWidth is painted on the box.
_c.DrawRect(_r,_colortheme._get(_pagetitle,_colortheme._secondary_background),__c.False,(float) (_graphstyle.BorderWidth));
// The inner box is inset by one border width on every side; the plotted line and grid lines stay
// inside it.
_innerbox.Width = (float) (_outerbox.Width-_graphstyle.BorderWidth*2);
_innerbox.Height = (float) (_outerbox.Height-_graphstyle.BorderWidth*2);
_innerbox.Left = (float) (_outerbox.Left+_graphstyle.BorderWidth);
_innerbox.Top = (float) (_outerbox.Top+_graphstyle.BorderWidth);
_outerboxes.Add((Object)(_outerbox));
_innerboxes.Add((Object)(_innerbox));
if (true) return "";
return "";
}
/**
 * Draws the label, units and trimmed serial number in the info row above the box at index, which
 * _addpanelbox must already have created. Its top, offset + index*(box height + InfoHeight +
 * DividerSize), equals that box's top minus InfoHeight, so the row sits directly above its box.
 */
public String  _drawlineinforow(int _index,String _label1,String _units1,String _sernum,int _eq,int _bank) throws Exception{
String _label = "";
String _units = "";
B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
String _sern = "";
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _boldf = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _regularf = null;
int _psize = 0;
int _seccolor = 0;
int _labelcolor = 0;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _labelr = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _unitsr = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _sernumr = null;
b4j.example.graph._box_dimension_type _destbox = null;
int _boxheight = 0;
int _padding = 0;
double _offs = 0;
_label = _label1;
_units = _units1;
_p = _graphpanel;
_c = _graphcanvas;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
// The serial shown is the trimmed form from the logger settings, not the raw string.
_sern = _loggersettings._sernumincontrol(_sernum).TrimmedNumber;
_psize = (int) (12);
_boldf = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_regularf = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_boldf = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(_generalutils._getfont(_psize,__c.True));
_regularf = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(_generalutils._getfont(_psize,__c.False));
_seccolor = _colortheme._get(_pagetitle,_colortheme._secondary_text);
_labelcolor = _colortheme._get(_pagetitle,_colortheme._primary_text);
_labelr = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_unitsr = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_sernumr = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_destbox = new b4j.example.graph._box_dimension_type();
// The box height comes from _outerboxes at this index; an index without a box throws.
_boxheight = (int) (((b4j.example.graph._box_dimension_type)(_outerboxes.Get(_index))).Height);
_padding = __c.DipToCurrent((int) (5));
// an equation's variable type and unit replace the channel's label and units
if (_eq!=-1 && _bank!=-1) { 
// bank and eq are used directly as array indices, so they must be within 0 to 3 and 0 to 63 here.
_label = _psequations[_bank][_eq].VarType;
_units = _psequations[_bank][_eq].Unit;
 };
_infoboxes.Add((Object)(_destbox));
_destbox.Width = (float) (_p.getWidth());
_destbox.Height = (float) (_graphstyle.InfoHeight);
_destbox.Left = (float) (0);
_destbox.Top = (float) (_verticaloffset+(_index*(_boxheight+_graphstyle.InfoHeight+_graphstyle.DividerSize)));
_labelr = _c.MeasureText(_label,_boldf);
_unitsr = _c.MeasureText(_units,_regularf);
_sernumr = _c.MeasureText(_sern,_boldf);
// The tallest of the three measured texts sets a common baseline, so all three strings line up.
_offs = __c.Max(_labelr.getHeight(),__c.Max(_unitsr.getHeight(),_sernumr.getHeight()));
_c.DrawText(_label,_destbox.Left,_destbox.Top+_offs,_boldf,_labelcolor,BA.getEnumFromString(TextAlignment.class,"LEFT"));
_c.DrawText(_units,_destbox.Left+_labelr.getWidth()+_padding,_destbox.Top+_offs,_regularf,_seccolor,BA.getEnumFromString(TextAlignment.class,"LEFT"));
// Right-aligned at the panel's right edge, so the serial ends flush with the box.
_c.DrawText(_sern,_destbox.Left+_p.getWidth(),_destbox.Top+_offs,_boldf,_labelcolor,BA.getEnumFromString(TextAlignment.class,"RIGHT"));
if (true) return "";
return "";
}
/**
 * Appends one value to slot profileindex*8+channelindex, initializing its list on first use;
 * profile 2 channel 3 goes to slot 19. It neither marks the line in use nor redraws.
 */
public String  _addlinevalue(int _profileindex,int _channelindex,float _val) throws Exception{
b4j.example.graph._line_info_type _line = null;
_line = _lines[(int) (_profileindex*8+_channelindex)];
if (__c.Not(_line.OriginalData.IsInitialized())) { 
_line.OriginalData.Initialize();
 };
_line.OriginalData.Add((Object)(_val));
if (true) return "";
return "";
}
/**
 * Reads every stored graph from the graph file, rebuilds each as a transfer record and loads it
 * through _applytransfer, which redraws, clamps the view and rewrites the graph file for each one.
 */
public String  _buildtransfers() throws Exception{
b4j.example.graphfile._graph_0_type _graph0 = null;
int _t = 0;
b4j.example.graphfile._graph_1_type _stack = null;
b4j.example.graph._graph_transfer_type _gtran = null;
ByteConverter _conv = null;
int _totalvalues = 0;
float[] _flattenedfloats = null;
int _index = 0;
int _ds = 0;
int _i = 0;
byte[] _barray = null;
int _bt = 0;
boolean[] _rawactive = null;
boolean[] _activechannels = null;
int[] _channeltypes = null;
int _ch = 0;
int[] _controlequations = null;
int[] _spare = null;
// Without graph data nothing is loaded and the title stays as it was.
if (_graphfile._ishasgraphdata()==__c.False) { 
__c.LogImpl("620316162","Graph not set; returning",0);
if (true) return "";
 };
// The header record is read before the loop, but its Title is only assigned after all transfers
// have been applied.
_graph0 = _graphfile._readgraph0();
{
final int step13 = 1;
final int limit13 = (int) (_graphfile._getgraphcount()-1);
_t = (int) (0) ;
for (;(step13 > 0 && _t <= limit13) || (step13 < 0 && _t >= limit13) ;_t = ((int)(0 + _t + step13))  ) {
_stack = _graphfile._readgraph1(_t);
_gtran = new b4j.example.graph._graph_transfer_type();
_gtran.Initialize();
_gtran.ProfileIndex = _stack.LoggerIndex;
_gtran.Interval = _stack.Interval;
_gtran.SecondsFrom1970 = _stack.SecondsFrom1970;
_conv = new ByteConverter();
_conv.setLittleEndian(__c.True);
// First pass: total value count across all data sets, which sizes the flat float array.
_totalvalues = (int) (0);
{
final int step30 = 1;
final int limit30 = (int) (_stack.DataSetList.getSize()-1);
_ds = (int) (0) ;
for (;(step30 > 0 && _ds <= limit30) || (step30 < 0 && _ds >= limit30) ;_ds = ((int)(0 + _ds + step30))  ) {
_totalvalues = (int) (_totalvalues+((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _stack.DataSetList.Get(_ds))).getSize());
 }
};
_flattenedfloats = new float[_totalvalues];
;
// interleave the channels sample by sample
_index = (int) (0);
{
final int step36 = 1;
// The sample count comes from the first data set, so every data set must hold at least that many
// values, and an empty data set list throws here.
final int limit36 = (int) (((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _stack.DataSetList.Get((int) (0)))).getSize()-1);
_ds = (int) (0) ;
for (;(step36 > 0 && _ds <= limit36) || (step36 < 0 && _ds >= limit36) ;_ds = ((int)(0 + _ds + step36))  ) {
{
final int step37 = 1;
final int limit37 = (int) (_stack.DataSetList.getSize()-1);
_i = (int) (0) ;
for (;(step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37) ;_i = ((int)(0 + _i + step37))  ) {
// Two data sets [a0,a1] and [b0,b1] come out as a0, b0, a1, b1, the order _applytransfer expects
// when it splits them.
_flattenedfloats[_index] = (float) (BA.ObjectToNumber(((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _stack.DataSetList.Get(_i))).Get(_ds)));
_index = (int) (_index+1);
 }
};
 }
};
// Each float becomes four little-endian bytes, and each byte is then stored as a separate list
// element.
_barray = _conv.FloatsToBytes(_flattenedfloats);
_gtran.FullGraph.Initialize();
{
final int step48 = 1;
final int limit48 = (int) (_barray.length-1);
_bt = (int) (0) ;
for (;(step48 > 0 && _bt <= limit48) || (step48 < 0 && _bt >= limit48) ;_bt = ((int)(0 + _bt + step48))  ) {
_gtran.FullGraph.Add((Object)(_barray[_bt]));
 }
};
// Active flags are set for the first ChannelTypes.size positions only, so a stack's channels land
// on slots 0 upward of its profile whatever slots they came from.
_rawactive = new boolean[]{__c.False,__c.False,__c.False,__c.False,__c.False,__c.False,__c.False,__c.False};
_activechannels = _rawactive;
// -1 marks a channel position without a type; more than eight channel types would overrun these
// arrays.
_channeltypes = new int[]{(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1)};
{
final int step53 = 1;
final int limit53 = (int) (_stack.ChannelTypes.getSize()-1);
_ch = (int) (0) ;
for (;(step53 > 0 && _ch <= limit53) || (step53 < 0 && _ch >= limit53) ;_ch = ((int)(0 + _ch + step53))  ) {
_activechannels[_ch] = __c.True;
_channeltypes[_ch] = (int) (BA.ObjectToNumber(_stack.ChannelTypes.Get(_ch)));
 }
};
_gtran.ActiveChannels = _activechannels;
_gtran.ChannelTypes = _channeltypes;
_gtran.SerialNumber = _stack.SerialNumber;
_controlequations = new int[]{(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1)};
_spare = new int[]{(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1),(int) (-1)};
// A stack carries one equation and bank, which _applytransfer gives to every channel of the
// profile.
_controlequations[(int) (0)] = _stack.PSEquation;
// the bank is kept in bits 4-5 of the spare value
_spare[(int) (0)] = __c.Bit.ShiftLeft(_stack.PSBank,(int) (4));
_gtran.Equation = _controlequations;
_gtran.Spare = _spare;
// Loads this profile into the lines at once, so each iteration also triggers a redraw and a graph
// file write.
_applytransfer(_gtran);
 }
};
_graphtitle = _graph0.Title;
return "";
}
/**
 * Sets defaults and builds fresh objects; the 64 line slots and the 4 by 64 equations are created
 * here, but the lines stay uninitialized until _initialize.
 */
public String  _class_globals() throws Exception{
_max_num_lines = (int) (64);
_test_num_lines = (int) (12);
_colortheme = new b4j.example.theme();
_generalutils = new b4j.example.general();
_pagetitle = "";
_graphtitle = "Levels";
_unitsutils = new b4j.example.units();
_graphfile = new b4j.example.graphfile();
_loggersettings = new b4j.example.loggersettings();
_appprefs = new b4j.example.prefs();
_headerpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_legendpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_graphpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_axispanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_footerpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_headercanvas = new anywheresoftware.b4a.objects.B4XCanvas();
_legendcanvas = new anywheresoftware.b4a.objects.B4XCanvas();
_graphcanvas = new anywheresoftware.b4a.objects.B4XCanvas();
_axiscanvas = new anywheresoftware.b4a.objects.B4XCanvas();
_footercanvas = new anywheresoftware.b4a.objects.B4XCanvas();
_verticaloffset = 0;
_outerboxes = new anywheresoftware.b4a.objects.collections.List();
_innerboxes = new anywheresoftware.b4a.objects.collections.List();
_infoboxes = new anywheresoftware.b4a.objects.collections.List();
_graphstyle = new b4j.example.graph._graph_style_type();
// Each slot gets a new object with IsInitialized false and no OriginalData list until Initialize
// is called on it.
_lines = new b4j.example.graph._line_info_type[_max_num_lines];
{
int d0 = _lines.length;
for (int i0 = 0;i0 < d0;i0++) {
_lines[i0] = new b4j.example.graph._line_info_type();
}
}
;
_visiblerange = new b4j.example.graph._rangetype();
_psequations = new b4j.example.b4xmainpage._ps_equation_type[(int) (4)][(int) (64)];
{
int d0 = _psequations.length;
int d1 = 64;
for (int i0 = 0;i0 < d0;i0++) {
for (int i1 = 0;i1 < d1;i1++) {
_psequations[i0][i1] = new b4j.example.b4xmainpage._ps_equation_type();
}
}
}
;
return "";
}
/**
 * backgroundcolor is a theme key, looked up for the current page title, not a color value; the
 * whole panel is filled and the canvas invalidated.
 */
public String  _fillpanel(anywheresoftware.b4a.objects.B4XViewWrapper _p,anywheresoftware.b4a.objects.B4XCanvas _c,int _backgroundcolor) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _xrect = null;
_xrect = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_xrect.Initialize((float) (0),(float) (0),(float) (_p.getWidth()),(float) (_p.getHeight()));
_c.DrawRect(_xrect,_colortheme._get(_pagetitle,_backgroundcolor),__c.True,(float) (__c.DipToCurrent((int) (1))));
_c.Invalidate();
if (true) return "";
return "";
}
/**
 * Resets every field of each line marked in use and takes it out of use; lines not in use are left
 * as they are, even if they hold data.
 */
public String  _clearinuselines() throws Exception{
int _i = 0;
{
final int step153 = 1;
final int limit153 = (int) (_lines.length-1);
_i = (int) (0) ;
for (;(step153 > 0 && _i <= limit153) || (step153 < 0 && _i >= limit153) ;_i = ((int)(0 + _i + step153))  ) {
if (_lines[_i].InUse==__c.True) { 
_lines[_i].OriginalData.Clear();
_lines[_i].Interval = (int) (0);
_lines[_i].SerialNumber = "";
_lines[_i].LineColor = (int) (0);
_lines[_i].StartTime = 0;
_lines[_i].ChannelType = _unitsutils._channel_none;
_lines[_i].InUse = __c.False;
_lines[_i].PSEquation = (int) (0);
_lines[_i].PSBank = (int) (0);
// Initialize resets every field again and gives OriginalData a new, uninitialized list. _redraw,
// _addlinevalue, _applytransfer and _generatetestdata initialize it before use.
_lines[_i].Initialize();
 };
 }
};
if (true) return "";
return "";
}
/**
 * Copies the current graph canvas into a bitmap, shifts each pixel's red, green and blue by one
 * shared random amount, and draws the result back over the whole panel.
 */
public String  _drawnoisetexture() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _b = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
b4j.example.bitmapcreator _bc = null;
int _noisescale = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _resultb = null;
int _y = 0;
int _x = 0;
int _c = 0;
int _a = 0;
int _cr = 0;
int _cg = 0;
int _cb = 0;
int _n = 0;
int _nr = 0;
int _ng = 0;
int _nb = 0;
int _res = 0;
_b = _graphcanvas.CreateBitmap();
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r.Initialize((float) (0),(float) (0),(float) (_graphpanel.getWidth()),(float) (_graphpanel.getHeight()));
_bc = new b4j.example.bitmapcreator();
// A panel with no width or height returns before any bitmap work.
if (_graphpanel.getHeight()<=0 || _graphpanel.getWidth()<=0) { 
if (true) return "";
}else {
_bc._initialize(ba,(int) (_graphpanel.getWidth()),(int) (_graphpanel.getHeight()));
 };
_bc._copypixelsfrombitmap(_b);
_noisescale = (int) (40);
_resultb = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// shift every color channel by a random amount around zero, keeping alpha
{
final int step15 = 1;
final int limit15 = (int) (_bc._mheight-1);
_y = (int) (0) ;
for (;(step15 > 0 && _y <= limit15) || (step15 < 0 && _y >= limit15) ;_y = ((int)(0 + _y + step15))  ) {
{
final int step16 = 1;
final int limit16 = (int) (_bc._mwidth-1);
_x = (int) (0) ;
for (;(step16 > 0 && _x <= limit16) || (step16 < 0 && _x >= limit16) ;_x = ((int)(0 + _x + step16))  ) {
_c = _bc._getcolor(_x,_y);
// Unpacks the ARGB int into 8-bit alpha, red, green and blue fields.
_a = __c.Bit.And((int) (0xff),__c.Bit.UnsignedShiftRight(_c,(int) (24)));
_cr = __c.Bit.And((int) (0xff),__c.Bit.UnsignedShiftRight(_c,(int) (16)));
_cg = __c.Bit.And((int) (0xff),__c.Bit.UnsignedShiftRight(_c,(int) (8)));
_cb = __c.Bit.And((int) (0xff),_c);
// One random draw per pixel, applied to all three colors, so the noise changes brightness and
// hardly shifts hue.
_n = __c.Rnd((int) (0),(int) (_noisescale-1));
// n minus 20 is added and the sum held within 0 to 255; red 250 with n 35 becomes 265 and is held
// at 255.
_nr = (int) (__c.Min(255,__c.Max(0,(_n-_noisescale/(double)2)+_cr)));
_ng = (int) (__c.Min(255,__c.Max(0,(_n-_noisescale/(double)2)+_cg)));
_nb = (int) (__c.Min(255,__c.Max(0,(_n-_noisescale/(double)2)+_cb)));
// The fields do not overlap, so adding the shifted parts equals OR-ing them; alpha goes back
// unchanged.
_res = (int) (__c.Bit.ShiftLeft(_a,(int) (24))+__c.Bit.ShiftLeft(_nr,(int) (16))+__c.Bit.ShiftLeft(_ng,(int) (8))+_nb);
_bc._setcolor(_x,_y,_res);
 }
};
 }
};
_resultb = _bc._getbitmap();
_graphcanvas.DrawBitmap(_resultb.getObject(),_r);
if (true) return "";
return "";
}
/**
 * Paints the axis strip: faint horizontal lines with gaps that widen downward, a plus near the top
 * and a minus near the bottom, then releases the axis canvas.
 */
public String  _drawzoombuttons() throws Exception{
B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _cnv = null;
int _textcolor = 0;
int _boxselectcolor = 0;
float _height = 0f;
float _r = 0f;
_p = _axispanel;
_cnv = _axiscanvas;
_boxselectcolor = _colortheme._adjustalpha(_colortheme._get(_pagetitle,_colortheme._primary_text),(int) (50));
_textcolor = _colortheme._get(_pagetitle,_colortheme._primary_text);
// Each gap is 10 dip plus a fifth of the current position; at a one-to-one scale the lines fall at
// 0, 10, 22 and 36.4.
_height = (float) (_p.getHeight());
// horizontal lines spaced further apart further down
for (_r = 0f; _r < _height; _r = (float) (_r+__c.DipToCurrent((int) (10))+_r*0.2)) {
_cnv.DrawLine((float) (0),_r,(float) (_p.getWidth()),_r,_boxselectcolor,(float) (__c.DipToCurrent((int) (1))));
 }
;
// The plus baseline is 19 dip from the top and the minus baseline 1 dip below the bottom less 10
// dip, both centered horizontally.
_cnv.DrawText("+",_p.getWidth()/(double)2,__c.DipToCurrent((int) (9))+__c.DipToCurrent((int) (10)),_generalutils._getfont(18f,__c.False),_textcolor,BA.getEnumFromString(TextAlignment.class,"CENTER"));
_cnv.DrawText("-",_p.getWidth()/(double)2,__c.DipToCurrent((int) (9))+_p.getHeight()-__c.DipToCurrent((int) (10)),_generalutils._getfont(18f,__c.False),_textcolor,BA.getEnumFromString(TextAlignment.class,"CENTER"));
_cnv.Invalidate();
_cnv.Release();
if (true) return "";
return "";
}
/**
 * Draws vertical time grid lines inside every in-use line's inner box, in three decades of spacing
 * whose alphas cross-fade as the zoom changes.
 */
public String  _drawgridlines() throws Exception{
B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _cnv = null;
b4j.example.graph._rangetype _hrange = null;
double _ppu = 0;
int _baseline = 0;
double _width = 0;
int _wcounter = 0;
double _woffset = 0;
double _wscaling = 0;
int _fullalpha = 0;
double _widthscale = 0;
double _unitsize = 0;
double _rfpu = 0;
double _unitcount = 0;
double _step = 0;
double _vl = 0;
double _xpos = 0;
int _lc = 0;
int _alpha = 0;
int _lineindex = 0;
b4j.example.graph._box_dimension_type _innerbox = null;
float _yd = 0f;
float _yh = 0f;
_p = _graphpanel;
_cnv = _graphcanvas;
// The full data range anchors the ticks, so grid lines keep fixed times when the view scrolls.
_hrange = _computevisiblerange();
// Pixels per second over the whole panel width, not the inner box width.
_ppu = _p.getWidth()/(double)_visiblerange.Distance;
_baseline = _colortheme._get(_pagetitle,_colortheme._primary_text);
_fullalpha = (int) (63);
// Seconds from the data start to the visible start, used to find the first tick inside the view.
_woffset = _visiblerange.StartPoint-_hrange.StartPoint;
// A wider panel lowers the decade and gives a finer grid; 1000 pixels gives log10 of 2, about
// 0.301, and the floor of -3 bounds narrow panels.
_widthscale = __c.Max(__c.Logarithm(_p.getWidth()/(double)__c.DipToCurrent((int) (500)),10),-3);
// three decades of grid lines; the outer two fade in and out with the zoom level
{
final int step19 = 1;
final int limit19 = (int) (2);
_wcounter = (int) (0) ;
for (;(step19 > 0 && _wcounter <= limit19) || (step19 < 0 && _wcounter >= limit19) ;_wcounter = ((int)(0 + _wcounter + step19))  ) {
// Worked example: Distance 3600 and widthscale 0.301 give width 3.255 on the first pass, so
// unitsize is 1000 and wscaling 0.255. unitcount is 3.6 and step is 3600/36 = 100, so lines fall
// every unitsize/10. Passes 1 and 2 use steps of 1000 and 10000.
_width = __c.Logarithm(_visiblerange.Distance,10)-_widthscale+_wcounter;
// The fractional part of width drives the fade: pass 0 dims as it nears 1 and pass 2 brightens.
_wscaling = _width-__c.Floor(_width);
_unitsize = __c.Power(10,__c.Floor(_width));
_unitcount = _visiblerange.Distance/_unitsize;
_step = _visiblerange.Distance/(_unitcount*10);
// Seconds from the visible start to the next tick. Tick 100 with woffset 250 gives 2.5, fraction
// 0.5, so rfpu is 50; an exact multiple gives fraction 0 and a full tick of 100, so no line is
// drawn at the visible start itself.
_rfpu = (1-(_woffset/(_unitsize/10)-__c.Floor(_woffset/(_unitsize/10))))*(_unitsize/10);
_vl = 0;
while (_vl<_visiblerange.Distance) {
// Pass 1 is always at full alpha 63; the finer pass 0 fades out and the coarser pass 2 fades in as
// wscaling grows.
if (_wcounter==0) { 
_alpha = (int) (_fullalpha*(1-_wscaling));
 }else 
if (_wcounter==1) { 
_alpha = _fullalpha;
 }else {
_alpha = (int) (_fullalpha*(_wscaling));
 };
// Lines left of zero or right of the panel width are skipped but still advance vl.
_xpos = (_vl+_rfpu)*_ppu;
if (!(_xpos<0) && !(_xpos>_p.getWidth())) { 
{
final int step57 = 1;
final int limit57 = (int) (_lines.length-1);
_lc = (int) (0) ;
for (;(step57 > 0 && _lc <= limit57) || (step57 < 0 && _lc >= limit57) ;_lc = ((int)(0 + _lc + step57))  ) {
// Slots not in use return -1; otherwise the returned position picks the matching inner box.
_lineindex = _getvisiblelineindex(_lc);
if (_lineindex!=-1) { 
_innerbox = (b4j.example.graph._box_dimension_type)(_innerboxes.Get(_lineindex));
_yd = (float) (_innerbox.Top);
_yh = (float) (_innerbox.Top+_innerbox.Height);
_cnv.DrawLine((float) (_xpos),_yd,(float) (_xpos),_yh,_colortheme._adjustalpha(_baseline,_alpha),__c.DipToCurrent((int) (1)));
 };
 }
};
 };
_vl = _vl+_step;
 }
;
 }
};
if (true) return "";
return "";
}
/**
 * Keeps visiblerange inside the data range; an empty or inverted visible range becomes full width
 * from its start. Worked example: data 100-500, visible 50-80. Start becomes 100; end 80 is not
 * past it, so end becomes 500, giving 100-500 with Distance 400. A visible start at or past the
 * data end, as after loading earlier data, goes back to the data start too.
 */
public String  _clamprange() throws Exception{
b4j.example.graph._rangetype _hrange = null;
_hrange = _computevisiblerange();
if (_hrange.StartPoint>_visiblerange.StartPoint || _visiblerange.StartPoint>=_hrange.EndPoint) { 
_visiblerange.StartPoint = _hrange.StartPoint;
 };
if (_visiblerange.EndPoint<=_visiblerange.StartPoint) { 
_visiblerange.EndPoint = _visiblerange.StartPoint+_hrange.Distance;
 };
if (_hrange.EndPoint<_visiblerange.EndPoint) { 
_visiblerange.EndPoint = _hrange.EndPoint;
 };
_visiblerange.Distance = _visiblerange.EndPoint-_visiblerange.StartPoint;
return "";
}
/**
 * Fills the first 12 slots with random test lines, clamps the view to them and redraws. Line i
 * starts 1.25*i seconds after a fixed base time, samples every i+1 seconds, holds 5000/(i+1)
 * values and stays in its own band of height 1/12.
 */
public String  _generatetestdata() throws Exception{
int _i = 0;
double _startdate = 0;
int _f = 0;
double _rscale = 0;
double _firstvalue = 0;
{
final int step154 = 1;
final int limit154 = (int) (_test_num_lines-1);
_i = (int) (0) ;
for (;(step154 > 0 && _i <= limit154) || (step154 < 0 && _i >= limit154) ;_i = ((int)(0 + _i + step154))  ) {
_startdate = 1649197537+(1.25*_i);
_lines[_i].StartTime = _startdate;
_lines[_i].Interval = (int) (_i+1);
_lines[_i].ChannelType = (int) (0);
_lines[_i].SerialNumber = "00000000";
_lines[_i].LineColor = _colortheme._get(_pagetitle,_colortheme._graph_line);
_lines[_i].InUse = __c.True;
_lines[_i].PSEquation = (int) (0);
_lines[_i].PSBank = (int) (0);
// _clearinuselines leaves the list uninitialized
if (__c.Not(_lines[_i].OriginalData.IsInitialized())) { _lines[_i].OriginalData.Initialize(); };
// f first holds the sample count; the loop limit below captures f-1 before the loop resets f to 0
// and reuses it as the counter.
_f = (int) (5000/(double)(_i+1));
_rscale = 1/(double)_test_num_lines;
{
final int step71 = 1;
final int limit71 = (int) (_f-1);
_f = (int) (0) ;
for (;(step71 > 0 && _f <= limit71) || (step71 < 0 && _f >= limit71) ;_f = ((int)(0 + _f + step71))  ) {
// Values in band i: for i=1 the bounds are 83 and 166, giving values near 0.083 to 0.166.
_lines[_i].OriginalData.Add((Object)(__c.Rnd((int) (_rscale*_i*1000),(int) ((_rscale*_i+_rscale)*1000))/(double)1000));
 }
};
if (_i==5) { 
_firstvalue = (double)(BA.ObjectToNumber(_lines[_i].OriginalData.Get((int) (0))));
_lines[_i].OriginalData.Clear();
_lines[_i].OriginalData.Add((Object)(_firstvalue));
 };
if (_i==3) { 
_lines[_i].OriginalData.Clear();
 };
 }
};
// Clamping first pulls the view inside the new data before _redraw uses it.
_clamprange();
_redraw();
if (true) return "";
return "";
}
/**
 * Returns the graph file's formatted text, which reflects the lines as of the last
 * _updategraphfile.
 */
public String  _exportgraphs() throws Exception{
if (true) return _graphfile._topretty();
return "";
}
/**
 * Returns the position of targetindex among the lines in use, or -1 if that slot is not in use.
 * With slots 0, 8 and 9 in use, target 9 gives 2 and target 1 gives -1.
 */
public int  _getvisiblelineindex(int _targetindex) throws Exception{
boolean _found = false;
int _cnt = 0;
int _lc = 0;
_found = __c.False;
_cnt = (int) (0);
// position of the target among the lines in use
{
final int step237 = 1;
final int limit237 = (int) (_lines.length-1);
_lc = (int) (0) ;
for (;(step237 > 0 && _lc <= limit237) || (step237 < 0 && _lc >= limit237) ;_lc = ((int)(0 + _lc + step237))  ) {
// Only in-use slots before the target add to the count; the loop stops as soon as the target is
// reached.
if (_lines[_lc].InUse==__c.True) { 
if (_lc==_targetindex) { 
_found = __c.True;
if (true) break;
 };
_cnt = (int) (_cnt+1);
 };
 }
};
if (true) return (__c.True==_found?_cnt:-1);
return 0;
}
/**
 * Total pixel height of the box stack: the count of lines with data, capped at the box count,
 * times one box, info row and divider, minus the last divider. Three boxes of 276 with rows of 24
 * and dividers of 14 give 314*3 - 14 = 928.
 */
public double  _gettotalpanelheight() throws Exception{
int _i = 0;
int _panelscount = 0;
_i = (int) (0);
_panelscount = _getlineswithdatacount();
if (_panelscount>_outerboxes.getSize()) { 
_panelscount = _outerboxes.getSize();
 };
if (_panelscount<1) { 
if (true) return 0;
}else {
// Uses the last box's height for every box; _addpanelbox gives all boxes the same height for one
// panel width.
if (true) return (((((b4j.example.graph._box_dimension_type)(_outerboxes.Get(_panelscount-1))).Height+_graphstyle.InfoHeight+_graphstyle.DividerSize)*_panelscount)-_graphstyle.DividerSize);
 };
return 0;
}
/**
 * Pans the view by xscrolldelta pixels and the stack by yscrolldelta pixels, then redraws.
 */
public String  _scrollpanels(double _xscrolldelta,double _yscrolldelta) throws Exception{
double _widthchangepercent = 0;
b4j.example.graph._rangetype _ar = null;
b4j.example.graph._rangetype _hrange = null;
// Pixels to seconds: 90 pixels on a 900 pixel panel showing 3600 seconds moves the range 360
// seconds earlier.
_widthchangepercent = _xscrolldelta*((_visiblerange.Distance)/(double)_graphpanel.getWidth());
_hrange = new b4j.example.graph._rangetype();
_hrange.StartPoint = _visiblerange.StartPoint-_widthchangepercent;
_hrange.EndPoint = _visiblerange.EndPoint-_widthchangepercent;
_hrange.Distance = _hrange.EndPoint-_hrange.StartPoint;
_ar = _computevisiblerange();
// The shift is applied only if the whole moved range stays inside the data range; otherwise the
// horizontal view is left as it was.
if (_hrange.StartPoint>=_ar.StartPoint && _hrange.EndPoint<=_ar.EndPoint) { 
_visiblerange.StartPoint = _hrange.StartPoint;
_visiblerange.EndPoint = _hrange.EndPoint;
_visiblerange.Distance = _hrange.Distance;
 };
_verticaloffset = _verticaloffset+_yscrolldelta;
// Max then Min: when the stack is shorter than the panel, the lower bound is positive and Min
// still brings the offset to 0.
_verticaloffset = __c.Max(_verticaloffset,-1*(_gettotalpanelheight()-_graphpanel.getHeight()));
_verticaloffset = __c.Min(_verticaloffset,0);
_redraw();
if (true) return "";
return "";
}
/**
 * Zooms around pixel x by moving each end toward or away from it in proportion to its distance.
 * Distance 600, width 600, x 150 and delta 40 give pt1 25 and pt2 75, so the range shrinks to 500
 * seconds with the point under x fixed; a negative delta widens it, and _clamprange then limits
 * it.
 */
public String  _zoomhorizontal(double _yscrolldelta,double _x) throws Exception{
double _zoompercent = 0;
double _xdistance = 0;
double _pt = 0;
double _pt1 = 0;
double _pt2 = 0;
_zoompercent = _yscrolldelta/(double)40;
_xdistance = _visiblerange.Distance*(_x/(double)_graphpanel.getWidth());
_pt = _visiblerange.Distance-_xdistance;
_pt1 = _xdistance*(_zoompercent/(double)6);
_pt2 = _pt*(_zoompercent/(double)6);
_visiblerange.StartPoint = _visiblerange.StartPoint+_pt1;
_visiblerange.EndPoint = _visiblerange.EndPoint-_pt2;
_visiblerange.Distance = _visiblerange.EndPoint-_visiblerange.StartPoint;
_clamprange();
_redraw();
if (true) return "";
return "";
}
/**
 * First pans by scrollx pixels if the moved range stays inside the data, then divides the width by
 * zoom around pixel x, shifts the stack by scrolly1, clamps and redraws.
 */
public String  _zoomatpoint(double _zoom,double _x,double _scrollx,double _scrolly,double _scrolly1) throws Exception{
double _widthpermillisec = 0;
double _oldrangewidth = 0;
double _xfraction = 0;
b4j.example.graph._rangetype _ar = null;
b4j.example.graph._rangetype _hrange = null;
// Pixels per second, used to turn the scrollx pixel pan into seconds.
_widthpermillisec = _graphpanel.getWidth()/(double)_visiblerange.Distance;
_oldrangewidth = _visiblerange.Distance;
_xfraction = 0;
_xfraction = _x/(double)_graphpanel.getWidth();
_ar = _computevisiblerange();
_hrange = new b4j.example.graph._rangetype();
_hrange.StartPoint = _visiblerange.StartPoint-_scrollx/(double)_widthpermillisec;
_hrange.EndPoint = _visiblerange.EndPoint-_scrollx/(double)_widthpermillisec;
_hrange.Distance = _hrange.EndPoint-_hrange.StartPoint;
if (_hrange.StartPoint>=_ar.StartPoint && _hrange.EndPoint<=_ar.EndPoint) { 
_visiblerange.StartPoint = _hrange.StartPoint;
_visiblerange.EndPoint = _hrange.EndPoint;
_visiblerange.Distance = _hrange.Distance;
 };
// zoom around the point x, spreading the change in width on both sides of it
_visiblerange.Distance = _visiblerange.Distance/(double)_zoom;
// The width change is split by the pointer's fraction of the panel. Distance 1000, zoom 2 and x at
// a quarter of the panel move the start 125 seconds later and the end 375 earlier, leaving 500
// seconds.
_visiblerange.StartPoint = _visiblerange.StartPoint-(_visiblerange.Distance-_oldrangewidth)*_xfraction;
_visiblerange.EndPoint = _visiblerange.EndPoint+(_visiblerange.Distance-_oldrangewidth)*(1-_xfraction);
_verticaloffset = _verticaloffset+_scrolly1;
_verticaloffset = __c.Max(_verticaloffset,-1*(_gettotalpanelheight()-_graphpanel.getHeight()));
_verticaloffset = __c.Min(_verticaloffset,0);
// Clamping after the zoom can cut the width back to the data range, so Distance may end up larger
// than the zoom asked for.
_clamprange();
_redraw();
if (true) return "";
return "";
}
/**
 * Must be the first call: it builds the runtime context, resets every field, gives each helper the
 * context, and initializes every line with an empty list.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
int _i = 0;
_colortheme._initialize(ba);
_generalutils._initialize(ba);
_unitsutils._initialize(ba);
_graphfile._initialize(ba);
_loggersettings._initialize(ba);
_appprefs._initialize(ba);
{
final int step3 = 1;
final int limit3 = (int) (_lines.length-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_lines[_i].Initialize();
_lines[_i].OriginalData.Initialize();
 }
};
return "";
}
/**
 * Linear interpolation: returns xnew and the y on the line through (x1, y1) and (x2, y2). Points
 * (-10, 0) and (10, 20) at xnew 0 give fraction 0.5 and y 10; equal x values give a non-finite
 * result rather than an exception.
 */
public double[]  _interpolatevalues(double _x1,double _y1,double _x2,double _y2,double _xnew) throws Exception{
double _fractionalpart = 0;
double[] _cparr = null;
_fractionalpart = 0;
_cparr = new double[(int) (2)];
;
_fractionalpart = (_xnew-_x1)/(double)(_x2-_x1);
_cparr[(int) (0)] = _xnew;
_cparr[(int) (1)] = _y1+(_y2-_y1)*_fractionalpart;
if (true) return _cparr;
return null;
}
/**
 * Computes the full data range of all in-use lines, not the current view: the earliest start to
 * the latest last-sample time. Line A starting at 100 with interval 10 and 5 samples ends at 140;
 * line B starting at 120 with interval 1 and 100 samples ends at 219, so the range is 100 to 219.
 */
public _rangetype  _computevisiblerange() throws Exception{
anywheresoftware.b4a.objects.collections.List _stvalues = null;
anywheresoftware.b4a.objects.collections.List _etvalues = null;
b4j.example.graph._rangetype _hr = null;
int _i = 0;
_stvalues = new anywheresoftware.b4a.objects.collections.List();
_etvalues = new anywheresoftware.b4a.objects.collections.List();
_hr = new b4j.example.graph._rangetype();
_i = 0;
_hr.Initialize();
_stvalues.Initialize();
_etvalues.Initialize();
{
final int step271 = 1;
final int limit271 = (int) (_lines.length-1);
_i = (int) (0) ;
for (;(step271 > 0 && _i <= limit271) || (step271 < 0 && _i >= limit271) ;_i = ((int)(0 + _i + step271))  ) {
if (_lines[_i].InUse==__c.True) { 
_stvalues.Add((Object)(_lines[_i].StartTime));
if (_lines[_i].OriginalData.IsInitialized()) { 
// A line with no samples gives an end of start minus one interval, earlier than its own start.
_etvalues.Add((Object)(_lines[_i].StartTime+(_lines[_i].Interval*(_lines[_i].OriginalData.getSize()-1))));
 };
 };
 }
};
// earliest start first, latest end first
_stvalues.Sort(__c.True);
// Sorted descending so entry 0 is the latest end; stvalues sorted ascending gives the earliest
// start.
_etvalues.Sort(__c.False);
// No in-use line, or only lines without a list, gives a zero range.
if (_stvalues.getSize()==0 || _etvalues.getSize()==0) { 
__c.LogImpl("619660820","No data for horizontal range calculation",0);
_hr.StartPoint = 0;
_hr.EndPoint = 0;
 }else if(BA.ObjectToNumber(_etvalues.Get((int) (0)))<BA.ObjectToNumber(_stvalues.Get((int) (0)))) { 
__c.LogImpl("619660824","Inverted horizontal zoom",0);
_hr.StartPoint = 0;
_hr.EndPoint = 0;
 }else if(_etvalues.Get((int) (0)).equals(_stvalues.Get((int) (0)))) { 
_hr.StartPoint = (double)(BA.ObjectToNumber(_stvalues.Get((int) (0))))-1;
_hr.EndPoint = (double)(BA.ObjectToNumber(_etvalues.Get((int) (0))))+1;
 }else {
_hr.StartPoint = (double)(BA.ObjectToNumber(_stvalues.Get((int) (0))));
_hr.EndPoint = (double)(BA.ObjectToNumber(_etvalues.Get((int) (0))));
 };
_hr.Distance = _hr.EndPoint-_hr.StartPoint;
if (true) return _hr;
return null;
}
/**
 * Counts lines holding at least one sample, in use or not; _gettotalpanelheight uses it.
 */
public int  _getlineswithdatacount() throws Exception{
int _linecount = 0;
int _lc = 0;
_linecount = (int) (0);
{
final int step280 = 1;
final int limit280 = (int) (_lines.length-1);
_lc = (int) (0) ;
for (;(step280 > 0 && _lc <= limit280) || (step280 < 0 && _lc >= limit280) ;_lc = ((int)(0 + _lc + step280))  ) {
if (_lines[_lc].OriginalData.getSize()>0) { 
_linecount = (int) (_linecount+1);
 };
 }
};
if (true) return _linecount;
return 0;
}
/**
 * Shows all the data again by copying the full data range into the view.
 */
public String  _resetvisiblerange() throws Exception{
b4j.example.graph._rangetype _hrange = null;
_hrange = _computevisiblerange();
_visiblerange.StartPoint = _hrange.StartPoint;
_visiblerange.Distance = _hrange.Distance;
_visiblerange.EndPoint = _hrange.EndPoint;
return "";
}
/**
 * Loads one profile's transfer into its line slots. The bytes are turned back into little-endian
 * floats and split per active channel; each active channel in position order fills slot
 * ProfileIndex*8+position with its samples, the shared interval and start time, its type, the
 * serial and the equation. Afterwards the view is redrawn, clamped and the graph file rewritten.
 */
public String  _applytransfer(b4j.example.graph._graph_transfer_type _gtran) throws Exception{
int _activecount = 0;
ByteConverter _conv = null;
int _bytesperchannel = 0;
List _channeldata = null;
byte[] _barray = null;
float[] _allfloats = null;
float[] _channelfloats = null;
int _bt = 0;
int _ch = 0;
int _pos = 0;
int _fi = 0;
int _dataindex = 0;
int _channelindex = 0;
int _v = 0;
b4j.example.graph._line_info_type _line = null;
for (boolean _isactive : _gtran.ActiveChannels) {
if (_isactive) { 
_activecount = (int) (_activecount+1);
 };
 }
;
_conv = new ByteConverter();
// Bytes per channel: 48 bytes across 3 active channels is 16 bytes, which is 4 floats each.
_bytesperchannel = (int) (_gtran.FullGraph.getSize()/(double)_activecount);
_channeldata = new List();
_conv.setLittleEndian(__c.True);
_channeldata.Initialize();
_barray = new byte[_gtran.FullGraph.getSize()];
{
final int step20 = 1;
final int limit20 = (int) (_gtran.FullGraph.getSize()-1);
_bt = (int) (0) ;
for (;(step20 > 0 && _bt <= limit20) || (step20 < 0 && _bt >= limit20) ;_bt = ((int)(0 + _bt + step20))  ) {
_barray[_bt] = (byte) (int) BA.ObjectToNumber(_gtran.FullGraph.Get(_bt));
 }
};
// Little-endian, four bytes per float, matching what _buildtransfers wrote.
_allfloats = _conv.FloatsFromBytes(_barray);
// the floats are interleaved: channel ch takes every activecount-th value starting at ch
{
final int step25 = 1;
final int limit25 = (int) (_activecount-1);
_ch = (int) (0) ;
for (;(step25 > 0 && _ch <= limit25) || (step25 < 0 && _ch >= limit25) ;_ch = ((int)(0 + _ch + step25))  ) {
_channelfloats = new float[(int) (_bytesperchannel/(double)4)];
_pos = (int) (0);
{
final int step28 = _activecount;
// Channel ch takes every activecount-th float starting at ch. With 3 channels and 12 floats,
// channel 0 reads 0, 3, 6 and 9 and channel 2 reads 2, 5, 8 and 11.
final int limit28 = (int) (_allfloats.length-(_activecount-_ch));
_fi = _ch ;
for (;(step28 > 0 && _fi <= limit28) || (step28 < 0 && _fi >= limit28) ;_fi = ((int)(0 + _fi + step28))  ) {
_channelfloats[_pos] = _allfloats[_fi];
_pos = (int) (_pos+1);
 }
};
_channeldata.Add((Object)(_channelfloats));
 }
};
_dataindex = (int) (0);
_channelindex = (int) (0);
// dataindex counts only active channels and picks the split array; channelindex counts every
// position and picks the slot.
for (boolean _isactive : _gtran.ActiveChannels) {
if (_isactive) { 
_line = _lines[_gtran.ProfileIndex*8+_channelindex];
if (_line.OriginalData.IsInitialized()) { 
_line.OriginalData.Clear();
 }else {
_line.OriginalData.Initialize();
 };
_line.InUse = __c.True;
_line.Interval = _gtran.Interval;
_line.StartTime = _gtran.SecondsFrom1970;
_line.ChannelType = _gtran.ChannelTypes[_channelindex];
_line.SerialNumber = _gtran.SerialNumber;
_line.LineColor = _colortheme._get(_pagetitle,_colortheme._graph_line);
_line.PSEquation = _gtran.Equation[(int) (0)];
// Mask 48 keeps bits 4 and 5, and the shift moves them down: a spare value of 32 gives bank 2.
_line.PSBank = __c.Bit.ShiftRight(__c.Bit.And(_gtran.Spare[(int) (0)],(int) (48)),(int) (4));
_channelfloats = (float[]) _channeldata.Get(_dataindex);
{
final int step52 = 1;
final int limit52 = (int) (_channelfloats.length-1);
_v = (int) (0) ;
for (;(step52 > 0 && _v <= limit52) || (step52 < 0 && _v >= limit52) ;_v = ((int)(0 + _v + step52))  ) {
_line.OriginalData.Add((Object)(_channelfloats[_v]));
 }
};
_dataindex = (int) (_dataindex+1);
 };
_channelindex = (int) (_channelindex+1);
 }
;
_onresize();
_clamprange();
_updategraphfile();
return "";
}
/**
 * Writes the title record, then one stack per profile 0 to 7 that has a line in use. Channel types
 * and data sets are added in channel order, while serial, interval, start time, equation and bank
 * come from the last in-use channel of the profile, since each one overwrites them.
 */
public String  _updategraphfile() throws Exception{
b4j.example.graphfile._graph_0_type _graph0 = null;
int _t = 0;
b4j.example.graphfile._graph_1_type _stack = null;
List _channeltypes = null;
boolean _found = false;
int _ch = 0;
b4j.example.graph._line_info_type _line = null;
_graph0 = new b4j.example.graphfile._graph_0_type();
_graph0.Initialize();
_graph0.Title = _graphtitle;
_graphfile._writegraph0(_graph0);
// one entry per logger profile with at least one line in use
{
final int step6 = 1;
final int limit6 = (int) (7);
_t = (int) (0) ;
for (;(step6 > 0 && _t <= limit6) || (step6 < 0 && _t >= limit6) ;_t = ((int)(0 + _t + step6))  ) {
_stack = new b4j.example.graphfile._graph_1_type();
_stack.Initialize();
_stack.LoggerIndex = _t;
_channeltypes = new List();
_channeltypes.Initialize();
_stack.ChannelTypes = _channeltypes;
new List().Initialize();
_stack.DataSetList.Initialize();
_found = __c.False;
{
final int step16 = 1;
final int limit16 = (int) (7);
_ch = (int) (0) ;
for (;(step16 > 0 && _ch <= limit16) || (step16 < 0 && _ch >= limit16) ;_ch = ((int)(0 + _ch + step16))  ) {
_line = _lines[_t*8+_ch];
if (_line.InUse==__c.True) { 
_found = __c.True;
_stack.SerialNumber = _line.SerialNumber;
_stack.ChannelTypes.Add((Object)(_line.ChannelType));
_stack.Interval = _line.Interval;
_stack.SecondsFrom1970 = _line.StartTime;
// The line's own list object is added as the data set.
_stack.DataSetList.Add(_line.OriginalData.getObject());
_stack.PSEquation = _line.PSEquation;
_stack.PSBank = _line.PSBank;
 };
 }
};
// Profiles with no line in use are not written.
if (_found) { 
_graphfile._writegraph1(_stack);
 };
 }
};
return "";
}
/**
 * Only parses the JSON into the graph file; the lines change when _buildtransfers runs afterward.
 */
public String  _importgraphs(String _json) throws Exception{
_graphfile._parsejson(_json);
return "";
}
/**
 * Binds the five panels and resets the box lists and style; this must run before _redraw, which
 * relies on these lists and sizes. Info row 24 dip, divider 14, border 2, square corners.
 */
public String  _setpanels(String _title,B4XViewWrapper _header,B4XViewWrapper _legend,B4XViewWrapper _graph,B4XViewWrapper _axis,B4XViewWrapper _footer) throws Exception{
_pagetitle = _title;
_headerpanel = _header;
_legendpanel = _legend;
_graphpanel = _graph;
_axispanel = _axis;
_footerpanel = _footer;
_outerboxes.Initialize();
_innerboxes.Initialize();
_infoboxes.Initialize();
_graphstyle.Initialize();
_graphstyle.InfoHeight = __c.DipToCurrent((int) (24));
_graphstyle.DividerSize = __c.DipToCurrent((int) (14));
_graphstyle.BorderWidth = __c.DipToCurrent((int) (2));
_graphstyle.CornerRadius = __c.DipToCurrent((int) (0));
return "";
}
/**
 * The units preference read by _redraw and _drawvaluelabels comes from this object.
 */
public String  _setprefs(b4j.example.prefs _prefs) throws Exception{
_appprefs = _prefs;
return "";
}
/**
 * Copies six fields of each equation into the class's own array for the bank and equation counts
 * set in the general utilities, which must not exceed 4 and 64.
 */
public String  _setpsequations(b4j.example.b4xmainpage._ps_equation_type[][] _equations) throws Exception{
int _b = 0;
int _e = 0;
{
final int step3 = 1;
final int limit3 = (int) (_generalutils._ps_num_banks-1);
_b = (int) (0) ;
for (;(step3 > 0 && _b <= limit3) || (step3 < 0 && _b >= limit3) ;_b = ((int)(0 + _b + step3))  ) {
{
final int step4 = 1;
final int limit4 = (int) (_generalutils._ps_eq_num_equations-1);
_e = (int) (0) ;
for (;(step4 > 0 && _e <= limit4) || (step4 < 0 && _e >= limit4) ;_e = ((int)(0 + _e + step4))  ) {
_psequations[_b][_e].Initialize();
_psequations[_b][_e].Description = _equations[_b][_e].Description;
_psequations[_b][_e].VarType = _equations[_b][_e].VarType;
_psequations[_b][_e].Unit = _equations[_b][_e].Unit;
_psequations[_b][_e].Offset = _equations[_b][_e].Offset;
_psequations[_b][_e].Multiplier = _equations[_b][_e].Multiplier;
_psequations[_b][_e].Filter = _equations[_b][_e].Filter;
 }
};
 }
};
return "";
}
/**
 * Redraws the header with the title; an empty argument keeps the current title, and an empty
 * current title becomes "...".
 */
public String  _drawtitle(String _title) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
int _fontsize = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _titlefont = null;
anywheresoftware.b4a.objects.B4XCanvas _cnv = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _titler = null;
int _textcolor = 0;
int _leftmargin = 0;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
_headerpanel.RemoveAllViews();
_headercanvas.Initialize(ba,_headerpanel);
if (!_title.equals("")) { 
_graphtitle = _title;
 };
if (_graphtitle.equals("")) { 
_graphtitle = "...";
 };
// Every title draw rewrites the graph file, and _redraw draws the title, so every redraw does too.
_updategraphfile();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fontsize = (int) (18);
_titlefont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_titlefont = _generalutils._getfont(_fontsize,__c.True);
_cnv = _headercanvas;
_titler = _cnv.MeasureText(_graphtitle,_titlefont);
_textcolor = _colortheme._get(_pagetitle,_colortheme._primary_text);
_leftmargin = (int) (5);
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r.Initialize((float) (__c.DipToCurrent((int) (0))),(float) (__c.DipToCurrent((int) (0))),(float) (_headerpanel.getWidth()),(float) (_headerpanel.getHeight()));
_headercanvas.DrawRect(_r,_colortheme._get(_pagetitle,_colortheme._primary_background_2),__c.True,(float) (__c.DipToCurrent((int) (1))));
// Baseline at half the panel height plus half the text height, which centers the text vertically.
_headercanvas.DrawText(_graphtitle,_leftmargin,_headerpanel.getHeight()/(double)2+_titler.getHeight()/(double)2,_titlefont,_textcolor,BA.getEnumFromString(TextAlignment.class,"LEFT"));
_headercanvas.Invalidate();
_headercanvas.Release();
return "";
}
// The boxes follow the panels' sizes, so a resize redraws.
public String  _onresize() throws Exception{
_redraw();
return "";
}
/**
 * The page title is the key for every theme color lookup in this class.
 */
public String  _setpagetitle(String _title) throws Exception{
_pagetitle = _title;
return "";
}
/**
 * Rebuilds every drawing from the lines, _visiblerange and _verticaloffset; the four panels must
 * be initialized and _setpanels must have run.
 */
public String  _redraw() throws Exception{
B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _c = null;
int _backgroundcolor = 0;
boolean _dataexists = false;
int _i = 0;
double[] _maxvalues = null;
double[] _minvalues = null;
int[] _startsamplelist = null;
int[] _stopsamplelist = null;
b4j.example.b4xmainpage._ps_equation_type[] _activeequations = null;
int _samplecount = 0;
double _maxval = 0;
double _minval = 0;
int _startsample = 0;
int _stopsample = 0;
int _p1 = 0;
b4j.example.b4xmainpage._ps_equation_type _basicoffset = null;
int _arrindex = 0;
b4j.example.graph._box_dimension_type _outerbox = null;
b4j.example.graph._box_dimension_type _innerbox = null;
int _channeltype = 0;
String _channelname = "";
String _userchoiceid = "";
String _userchoicegeneric = "";
anywheresoftware.b4a.objects.collections.Map _userchoices = null;
double _basevalue = 0;
double _scalingfactor = 0;
anywheresoftware.b4a.objects.collections.List _lineverticalp = null;
int _j = 0;
double _tvalj = 0;
double _tval = 0;
double _vval = 0;
double _r1 = 0;
double _r2 = 0;
double _y1 = 0;
double _startoffset = 0;
int _elementskipcount = 0;
double _samplegap = 0;
int _skipphase = 0;
anywheresoftware.b4a.objects.collections.List _unthinned = null;
int _k = 0;
int _lp = 0;
int _yindex = 0;
float _xshift = 0f;
double[] _clipped = null;
int _size = 0;
float _x1b = 0f;
float _y1b = 0f;
float _x2b = 0f;
float _y2b = 0f;
// The header panel is not checked here, but _drawtitle draws on it.
if (__c.Not(_legendpanel.IsInitialized()) || __c.Not(_graphpanel.IsInitialized()) || __c.Not(_axispanel.IsInitialized()) || __c.Not(_footerpanel.IsInitialized())) { 
__c.LogImpl("619398666","Can't update graph with uninitialized panels - returning",0);
if (true) return "";
 };
// Release, clear and re-initialize so each canvas starts empty on its panel at its current size.
_legendcanvas.Release();
_graphcanvas.Release();
_axiscanvas.Release();
_footercanvas.Release();
_legendpanel.RemoveAllViews();
_graphpanel.RemoveAllViews();
_axispanel.RemoveAllViews();
_footerpanel.RemoveAllViews();
_legendcanvas.Initialize(ba,_legendpanel);
_graphcanvas.Initialize(ba,_graphpanel);
_axiscanvas.Initialize(ba,_axispanel);
_footercanvas.Initialize(ba,_footerpanel);
// A theme key; _fillpanel resolves it for the page title.
_backgroundcolor = _colortheme._primary_background_2;
_fillpanel(_legendpanel,_legendcanvas,_backgroundcolor);
_fillpanel(_graphpanel,_graphcanvas,_backgroundcolor);
_fillpanel(_axispanel,_axiscanvas,_backgroundcolor);
_fillpanel(_footerpanel,_footercanvas,_backgroundcolor);
// An empty title keeps the current one and also writes the graph file.
_drawtitle("");
_outerboxes.Clear();
_innerboxes.Clear();
_infoboxes.Clear();
_p = _graphpanel;
_c = _graphcanvas;
_dataexists = __c.False;
{
final int step48 = 1;
final int limit48 = (int) (_lines.length-1);
_i = (int) (0) ;
for (;(step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48) ;_i = ((int)(0 + _i + step48))  ) {
// Lists left uninitialized by _clearinuselines are initialized here so the size checks below work.
if (__c.Not(_lines[_i].OriginalData.IsInitialized())) { 
_lines[_i].OriginalData.Initialize();
 };
if (_lines[_i].OriginalData.getSize()!=0) { 
_dataexists = __c.True;
 };
 }
};
// With no samples anywhere, only backgrounds and the title are drawn; boxes, dates and the zoom
// strip are skipped.
if (__c.Not(_dataexists)) { 
if (true) return "";
 };
{
final int step67 = 1;
final int limit67 = (int) (_lines.length-1);
_i = (int) (0) ;
for (;(step67 > 0 && _i <= limit67) || (step67 < 0 && _i >= limit67) ;_i = ((int)(0 + _i + step67))  ) {
// One box per in-use line, empty ones included, in slot order.
if (_lines[_i].InUse==__c.True) { 
_addpanelbox(_p,_c);
 };
 }
};
_maxvalues = new double[_lines.length];
;
_minvalues = new double[_lines.length];
;
_startsamplelist = new int[_lines.length];
;
_stopsamplelist = new int[_lines.length];
;
_activeequations = new b4j.example.b4xmainpage._ps_equation_type[_lines.length];
{
int d0 = _activeequations.length;
for (int i0 = 0;i0 < d0;i0++) {
_activeequations[i0] = new b4j.example.b4xmainpage._ps_equation_type();
}
}
;
// value range of the visible samples of each line
{
final int step77 = 1;
final int limit77 = (int) (_lines.length-1);
_i = (int) (0) ;
for (;(step77 > 0 && _i <= limit77) || (step77 < 0 && _i >= limit77) ;_i = ((int)(0 + _i + step77))  ) {
if (_lines[_i].InUse==__c.True) { 
_samplecount = (int) (_lines[_i].OriginalData.getSize());
_maxval = 0;
_minval = 0;
// One sample before the first visible one, so the line enters from the left edge. Start 1000,
// interval 10, view start 1055: ceil(5.5)-1 gives 5.
_startsample = (int) (__c.Max(__c.Ceil((_visiblerange.StartPoint-_lines[_i].StartTime)/(double)_lines[_i].Interval)-1,0));
// Exclusive end, one past the last visible sample and at most the sample count: a view end of 1200
// gives ceil(20)+1 = 21.
_stopsample = (int) (__c.Min(_lines[_i].OriginalData.getSize(),__c.Ceil((_visiblerange.EndPoint-_lines[_i].StartTime)/(double)_lines[_i].Interval)+1));
// Keeps the start index at most the last sample index when the visible range lies past the data,
// and at 0 for a line without samples, which then draws nothing.
_startsample = (int) (__c.Max(__c.Min(_startsample,_lines[_i].OriginalData.getSize()-1),0));
if (_samplecount==1) { 
_maxval = (double)(BA.ObjectToNumber(_lines[_i].OriginalData.Get((int) (0))));
_minval = (double)(BA.ObjectToNumber(_lines[_i].OriginalData.Get((int) (0))));
 }else if(_samplecount>=2) { 
_maxval = (double)(BA.ObjectToNumber(_lines[_i].OriginalData.Get(_startsample)));
_minval = (double)(BA.ObjectToNumber(_lines[_i].OriginalData.Get(_startsample)));
{
final int step109 = 1;
final int limit109 = (int) (_stopsample-1);
_p1 = _startsample ;
for (;(step109 > 0 && _p1 <= limit109) || (step109 < 0 && _p1 >= limit109) ;_p1 = ((int)(0 + _p1 + step109))  ) {
_maxval = __c.Max(_maxval,(double)(BA.ObjectToNumber(_lines[_i].OriginalData.Get(_p1))));
_minval = __c.Min(_minval,(double)(BA.ObjectToNumber(_lines[_i].OriginalData.Get(_p1))));
 }
};
 };
// A flat range is widened by one each way, so all fives scale over 4 to 6 and the scaling factor
// below never divides by zero.
if (_minval==_maxval) { 
_maxval = _maxval+1;
_minval = _minval-1;
 };
if (_lines[_i].PSEquation>=0 && _lines[_i].PSBank>=0) { 
_basicoffset = _psequations[_lines[_i].PSBank][_lines[_i].PSEquation];
_activeequations[_i] = _basicoffset;
// Offset first, then the multiplier: offset 2 and multiplier 3 turn a maximum of 5 into 21.
_maxval = (_maxval+_basicoffset.Offset)*_basicoffset.Multiplier;
_minval = (_minval+_basicoffset.Offset)*_basicoffset.Multiplier;
// The minus filter holds values at or below zero and the plus filter at or above zero, the same as
// for each sample below.
if (_activeequations[_i].Filter==_generalutils._ps_eq_filter_minus) { 
_maxval = __c.Min(0,_maxval);
_minval = __c.Min(0,_minval);
 }else if(_activeequations[_i].Filter==_generalutils._ps_eq_filter_plus) { 
_maxval = __c.Max(0,_maxval);
_minval = __c.Max(0,_minval);
 };
 }else {
_activeequations[_i] = (b4j.example.b4xmainpage._ps_equation_type)(__c.Null);
 };
_maxvalues[_i] = _maxval;
_minvalues[_i] = _minval;
_startsamplelist[_i] = _startsample;
_stopsamplelist[_i] = _stopsample;
 };
 }
};
// Grid lines go down after the boxes exist and before the plots, so the plots sit on top.
_drawgridlines();
{
final int step133 = 1;
final int limit133 = (int) (_lines.length-1);
_i = (int) (0) ;
for (;(step133 > 0 && _i <= limit133) || (step133 < 0 && _i >= limit133) ;_i = ((int)(0 + _i + step133))  ) {
if (_lines[_i].InUse==__c.True) { 
// Every in-use slot has a box, so this is not -1 here.
_arrindex = _getvisiblelineindex(_i);
if (_arrindex!=-1) { 
_outerbox = (b4j.example.graph._box_dimension_type)(_outerboxes.Get(_arrindex));
_innerbox = (b4j.example.graph._box_dimension_type)(_innerboxes.Get(_arrindex));
_channeltype = _lines[_i].ChannelType;
_channelname = _unitsutils._getchannelname(_channeltype,__c.False);
_userchoicegeneric = "";
_userchoices = new anywheresoftware.b4a.objects.collections.Map();
// The label text and outline go on the legend panel at the height of this line's box.
_drawvaluelabels(_channeltype,_maxvalues[_i],_minvalues[_i],_outerbox.Top,_outerbox.Top+_outerbox.Height);
_userchoices.Initialize();
// If a units preference map exists, the unit id chosen for this channel type is named; otherwise
// the channel's default unit is named.
_userchoices = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _appprefs._getpref(_appprefs._pref_units));
if (_userchoices.IsInitialized()) { 
_userchoiceid = _unitsutils._getunitname((int) (BA.ObjectToNumber(_userchoices.Get(BA.NumberToString(_channeltype)))),__c.True);
 }else {
_userchoiceid = _unitsutils._getchannelunitname(_channeltype,__c.True);
 };
_drawlineinforow(_arrindex,_channelname,_userchoiceid,_lines[_i].SerialNumber,_lines[_i].PSEquation,_lines[_i].PSBank);
// map values to -1..1 around the middle of the value range
_basevalue = (_minvalues[_i]+_maxvalues[_i])/(double)2;
// Min 4 and max 6 give base 5 and factor 1, so 6 maps to 1 and 4 to -1.
_scalingfactor = 1/(double)(_maxvalues[_i]-_basevalue);
_lineverticalp = new anywheresoftware.b4a.objects.collections.List();
_lineverticalp.Initialize();
_lines[_i].OriginalData.getSize();
{
final int step200 = 1;
final int limit200 = (int) (_stopsamplelist[_i]-1);
_j = _startsamplelist[_i] ;
for (;(step200 > 0 && _j <= limit200) || (step200 < 0 && _j >= limit200) ;_j = ((int)(0 + _j + step200))  ) {
// Time of sample j in seconds.
_tvalj = (_j*_lines[_i].Interval)+_lines[_i].StartTime;
_tval = (double)(BA.ObjectToNumber(_lines[_i].OriginalData.Get(_j)));
if (_activeequations[_i]!= null) { 
_tval = (_tval+_activeequations[_i].Offset)*_activeequations[_i].Multiplier;
if (_activeequations[_i].Filter==_generalutils._ps_eq_filter_minus) { 
_tval = __c.Min(0,_tval);
 };
if (_activeequations[_i].Filter==_generalutils._ps_eq_filter_plus) { 
_tval = __c.Max(0,_tval);
 };
 };
_vval = (_tval-_basevalue)*_scalingfactor;
// Pixels per second in the inner box; its width over the visible Distance.
_r1 = _innerbox.Width/(double)_visiblerange.Distance;
_r2 = (_tvalj-_visiblerange.StartPoint)*_r1;
// Flips the axis: a scaled value of 1 lands at y 0, the box top, and -1 at the box height.
_y1 = ((_vval)*-1+1)*(_innerbox.Height/(double)2);
_lineverticalp.Add((Object)(_r2));
_lineverticalp.Add((Object)(_y1));
 }
};
// A single visible point is drawn as a small circle, since a line needs two.
if (_lineverticalp.getSize()==2) { 
_c.DrawCircle((float) (BA.ObjectToNumber(_lineverticalp.Get((int) (0)))+_innerbox.Left),(float) (BA.ObjectToNumber(_lineverticalp.Get((int) (1)))+_innerbox.Top),(float) (1),_lines[_i].LineColor,__c.False,(float) (__c.DipToCurrent((int) (2))));
 }else {
_startoffset = 0;
// Visible start in samples from the line start; negative when the view begins before the line.
_startoffset = (_visiblerange.StartPoint-_lines[_i].StartTime)/(double)_lines[_i].Interval;
_elementskipcount = 0;
// thin out the points when several samples fall on one pixel
if (_lineverticalp.getSize()>=4) { 
// Thinning step. samplegap is the mean pixel gap per sample: the x span divided by the number of
// pairs. elementskipcount is how many samples share one pixel, rounded up. For example, 1000
// samples over 500 pixels give samplegap about 0.5 and a skip count of 2. With gaps of a pixel or
// more the count is 1 and every sample is kept.
_samplegap = ((BA.ObjectToNumber(_lineverticalp.Get(_lineverticalp.getSize()-2))-BA.ObjectToNumber(_lineverticalp.Get((int) (0))))/(double)(_lineverticalp.getSize()/(double)2));
_elementskipcount = (int) (__c.Ceil(1/(double)_samplegap));
// skipphase ties the thinning to the absolute sample number (floor of startoffset modulo the skip
// count), so the same samples are kept while the view scrolls. Skip 3 with startoffset 7.4 gives
// skipphase 1. When the visible start is before the line start, startoffset is negative, the
// remainder is zero or negative, and the Max keeps skipphase at 0.
_skipphase = (int) (__c.Floor(((int) _startoffset)%_elementskipcount));
// Never negative, so the y index formula only looks backward.
_skipphase = (int) (__c.Max(_skipphase,0));
// Snapshot of the points as numbers, since the list is cleared and refilled with the thinned
// points.
_unthinned = new anywheresoftware.b4a.objects.collections.List();
_unthinned.Initialize();
{
final int step220 = 1;
final int limit220 = (int) (_lineverticalp.getSize()-1);
_k = (int) (0) ;
for (;(step220 > 0 && _k <= limit220) || (step220 < 0 && _k >= limit220) ;_k = ((int)(0 + _k + step220))  ) {
_unthinned.Add((Object)(BA.ObjectToNumber(_lineverticalp.Get(_k))));
 }
};
_lineverticalp.Clear();
_lineverticalp.Initialize();
{
// Steps over whole x,y pairs, skipping elementskipcount samples at a time.
final int step229 = (int) (2*_elementskipcount);
final int limit229 = (int) (_unthinned.getSize()-2);
_lp = (int) (0) ;
for (;(step229 > 0 && _lp <= limit229) || (step229 < 0 && _lp >= limit229) ;_lp = ((int)(0 + _lp + step229))  ) {
// Each kept point takes its x from pair lp/2, moved right by (skip - skipphase)/skip pixels, and
// its y from the pair skipphase samples earlier. A y index outside the list drops the point. With
// skip 3 and skipphase 1, lp 0 gives yindex -1 and is dropped; lp 6 pairs the x of sample 3 plus
// 0.667 with the y of sample 2.
_yindex = (int) ((_lp+1)-(2*_skipphase));
if (_yindex<_unthinned.getSize() && _yindex>=0) { 
_xshift = (float) ((_elementskipcount-(_skipphase))/(double)_elementskipcount);
_lineverticalp.Add((Object)(BA.ObjectToNumber(_unthinned.Get(_lp))+_xshift));
_lineverticalp.Add(_unthinned.Get(_yindex));
 };
 }
};
 };
// clip the first and last segments to the box edges
if (_lineverticalp.getSize()>=4) { 
// Only the first and last segments are clipped: a first x left of the box is moved onto x 0 along
// its segment.
if (BA.ObjectToNumber(_lineverticalp.Get((int) (0)))<0) { 
_clipped = _interpolatevalues(BA.ObjectToNumber(_lineverticalp.Get((int) (0))),BA.ObjectToNumber(_lineverticalp.Get((int) (1))),BA.ObjectToNumber(_lineverticalp.Get((int) (2))),BA.ObjectToNumber(_lineverticalp.Get((int) (3))),0);
_lineverticalp.Set((int) (0),(Object)(_clipped[(int) (0)]));
_lineverticalp.Set((int) (1),(Object)(_clipped[(int) (1)]));
 };
// A last x past the inner width is moved onto the right edge along its segment.
if (BA.ObjectToNumber(_lineverticalp.Get(_lineverticalp.getSize()-2))>_innerbox.Width) { 
_size = _lineverticalp.getSize();
_clipped = _interpolatevalues(BA.ObjectToNumber(_lineverticalp.Get(_size-4)),BA.ObjectToNumber(_lineverticalp.Get(_size-3)),BA.ObjectToNumber(_lineverticalp.Get(_size-2)),BA.ObjectToNumber(_lineverticalp.Get(_size-1)),_innerbox.Width);
_lineverticalp.Set(_size-2,(Object)(_clipped[(int) (0)]));
_lineverticalp.Set(_size-1,(Object)(_clipped[(int) (1)]));
 };
 };
// Every redraw resets the color from the theme, replacing any stored color.
_lines[_i].LineColor = _colortheme._get(_pagetitle,_colortheme._graph_line);
{
// Each segment joins pair p1-1 to pair p1, offset into the inner box.
final int step255 = 2;
final int limit255 = (int) (_lineverticalp.getSize()-2);
_p1 = (int) (2) ;
for (;(step255 > 0 && _p1 <= limit255) || (step255 < 0 && _p1 >= limit255) ;_p1 = ((int)(0 + _p1 + step255))  ) {
_x1b = (float) (BA.ObjectToNumber(_lineverticalp.Get(_p1-2))+_innerbox.Left);
_y1b = (float) (BA.ObjectToNumber(_lineverticalp.Get(_p1-1))+_innerbox.Top);
_x2b = (float) (BA.ObjectToNumber(_lineverticalp.Get(_p1))+_innerbox.Left);
_y2b = (float) (BA.ObjectToNumber(_lineverticalp.Get(_p1+1))+_innerbox.Top);
_c.DrawLine(_x1b,_y1b,_x2b,_y2b,_lines[_i].LineColor,__c.DipToCurrent((int) (2)));
 }
};
 };
 };
 };
 }
};
// The legend and graph canvases are finished here; the footer and axis canvases are finished by
// the two draw methods that follow.
_legendcanvas.Invalidate();
_legendcanvas.Release();
_c.Invalidate();
_c.Release();
_drawdaterange();
_drawzoombuttons();
if (true) return "";
return "";
}
/**
 * Writes the visible start date and time at the left of the footer and the end date and time at
 * the right, each as two rows.
 */
public String  _drawdaterange() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
int _secondf = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _boldf = null;
int _tc = 0;
float _hm = 0f;
float _wm = 0f;
long _fd = 0L;
long _ld = 0L;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _ffdate = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _fftime = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _lldate = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _lltime = null;
String _dateformat = "";
String _timeformat = "";
String _startdate = "";
String _enddate = "";
String _starttime = "";
String _endtime = "";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_secondf = (int) (12);
_boldf = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_boldf = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(_generalutils._getfont(_secondf,__c.False));
_tc = _colortheme._get(_pagetitle,_colortheme._primary_text);
_hm = __c.DipToCurrent((int) (8));
_wm = __c.DipToCurrent((int) (5));
_ffdate = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_fftime = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_lldate = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_lltime = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_dateformat = "MMM d, yyyy";
_timeformat = "h:mm:ss a";
// range points are seconds; DateTime expects milliseconds
_fd = (long) _visiblerange.StartPoint*1000L;
// The cast truncates fractional seconds before scaling to milliseconds.
_ld = (long) _visiblerange.EndPoint*1000L;
// DateTime's date format is global, and it is left set to the time pattern when this method
// returns.
DateTime.setDateFormat(_dateformat);
_startdate = DateTime.Date(_fd);
_enddate = DateTime.Date(_ld);
DateTime.setDateFormat(_timeformat);
// Lowercase dotted day-period markers are rewritten as AM and PM.
_starttime = DateTime.Date(_fd).replace("a.m.","AM").replace("p.m.","PM");
_endtime = DateTime.Date(_ld).replace("a.m.","AM").replace("p.m.","PM");
_ffdate = _footercanvas.MeasureText(_startdate,_boldf);
_fftime = _footercanvas.MeasureText(_starttime,_boldf);
_lldate = _footercanvas.MeasureText(_enddate,_boldf);
_lltime = _footercanvas.MeasureText(_endtime,_boldf);
// Date baseline 8 dip plus the text height below the top; the time row follows 5 dip lower.
_footercanvas.DrawText(_startdate,_hm,_hm+_ffdate.getHeight(),_boldf,_tc,BA.getEnumFromString(TextAlignment.class,"LEFT"));
_footercanvas.DrawText(_starttime,_hm,_hm+_ffdate.getHeight()+_wm+_fftime.getHeight(),_boldf,_tc,BA.getEnumFromString(TextAlignment.class,"LEFT"));
_footercanvas.DrawText(_enddate,_footerpanel.getWidth()-_hm,_hm+_lldate.getHeight(),_boldf,_tc,BA.getEnumFromString(TextAlignment.class,"RIGHT"));
_footercanvas.DrawText(_endtime,_footerpanel.getWidth()-_hm,_hm+_lldate.getHeight()+_wm+_lltime.getHeight(),_boldf,_tc,BA.getEnumFromString(TextAlignment.class,"RIGHT"));
_footercanvas.Invalidate();
_footercanvas.Release();
if (true) return "";
return "";
}
/**
 * Labels a box on the legend panel with its maximum at the top and minimum at the bottom, in the
 * user's chosen unit, and outlines the box span.
 */
public String  _drawvaluelabels(int _channeltype,double _maxval,double _minval,double _topedge,double _bottomedge) throws Exception{
B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
int _secondf = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _boldf = null;
int _tc = 0;
int _pad = 0;
String _maxvaltext = "";
String _minvaltext = "";
anywheresoftware.b4a.objects.collections.Map _userchoices = null;
String _channelkey = "";
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _maxvalr = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _minvalr = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _labelr = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _p1 = null;
_p = _legendpanel;
_c = _legendcanvas;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_secondf = (int) (14);
_boldf = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_boldf = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(_generalutils._getfont(_secondf,__c.False));
_tc = _colortheme._get(_pagetitle,_colortheme._graph_line);
_pad = (int) (3);
_maxvaltext = "";
_minvaltext = "";
_maxvalr = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_minvalr = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_labelr = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_p1 = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_userchoices = new anywheresoftware.b4a.objects.collections.Map();
_userchoices.Initialize();
_userchoices = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _appprefs._getpref(_appprefs._pref_units));
// The channel type as a string is the key into the units map, and it is parsed back to a number
// for the source lookup.
_channelkey = BA.NumberToString(_channeltype);
// convert to the units the user picked for this channel type
if (_userchoices.IsInitialized()) { 
// Passes the value, the channel's source from _getchannelsource and the chosen unit id to
// _convert.
_minval = _unitsutils._convert(_minval,_unitsutils._getchannelsource((int)(Double.parseDouble(_channelkey))),(int) (BA.ObjectToNumber(_userchoices.Get(_channelkey))));
_maxval = _unitsutils._convert(_maxval,_unitsutils._getchannelsource((int)(Double.parseDouble(_channelkey))),(int) (BA.ObjectToNumber(_userchoices.Get(_channelkey))));
 };
// At least one integer digit, up to three decimals and no grouping: 12.34567 prints as 12.346 and
// 5 as 5.
_maxvaltext = __c.NumberFormat2(_maxval,(int) (1),(int) (3),(int) (0),__c.False);
_minvaltext = __c.NumberFormat2(_minval,(int) (1),(int) (3),(int) (0),__c.False);
_maxvalr = _c.MeasureText(_maxvaltext,_boldf);
_minvalr = _c.MeasureText(_minvaltext,_boldf);
// The maximum sits one border and pad below the box top; the minimum sits one border and pad above
// the bottom edge.
_c.DrawText(_maxvaltext,_graphstyle.BorderWidth+_pad,0+_topedge+_graphstyle.BorderWidth+_pad+_maxvalr.getHeight(),_boldf,_tc,BA.getEnumFromString(TextAlignment.class,"LEFT"));
_c.DrawText(_minvaltext,_graphstyle.BorderWidth+_pad,0+_bottomedge-_graphstyle.BorderWidth-_pad,_boldf,_tc,BA.getEnumFromString(TextAlignment.class,"LEFT"));
// The outline spans the full legend width over the box's vertical extent.
_labelr.Initialize((float) (0),(float) (_topedge),(float) (_p.getWidth()),(float) (_bottomedge));
_p1.InitializeRoundedRect(_labelr,_graphstyle.CornerRadius);
_c.DrawPath(_p1,_colortheme._get(_pagetitle,_colortheme._secondary_background),__c.False,(float) (_graphstyle.BorderWidth));
if (true) return "";
return "";
}
/**
 * Records the sender, then always reports that no sub was found.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
