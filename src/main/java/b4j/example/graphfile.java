/*
 * Keeps a graph document as a JSON-shaped map: a title and an outer list of per-logger entries,
 * each entry a map whose string keys come from the shared key array. After initialization, callers
 * either parse JSON text into the map or write records into it, then read records back by
 * position, count them or print the map as pretty JSON. The int index fields pick key names out of
 * _g_arr, and both are filled by _class_globals, which initialization runs. Writing an entry
 * replaces one with the same logger index, otherwise it is appended.
 */
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.collections.JSONParser;

import java.lang.reflect.Method;
import java.util.HashMap;

public class graphfile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public static HashMap<String, Method> htSubs;
	/**
	 * Creates the FxBA once per instance; the sub table is loaded once per class, because htSubs
	 * is static and shared by every instance. It then runs _class_globals, by reflection in shell
	 * mode or through raiseEvent2 otherwise.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new FxBA("b4j.example", "b4j.example.graphfile", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4j.example.graphfile.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
	/**
	 * Top-level record: only the document title.
	 */
	public static class _graph_0_type{
		public boolean IsInitialized;
		public String Title;
		public void Initialize() {
			IsInitialized = true;
			Title = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	/**
	 * One entry of the outer data list, with the fields read from and written to a single entry
	 * map.
	 */
	public static class _graph_1_type{
		public boolean IsInitialized;
		public int LoggerIndex;
		public String SerialNumber;
		public List ChannelTypes;
		public int Interval;
		public double SecondsFrom1970;
		public List DataSetList;
		public int PSBank;
		public int PSEquation;
		public void Initialize() {
			IsInitialized = true;
			LoggerIndex = 0;
			SerialNumber = "";
			ChannelTypes = new List();
			Interval = 0;
			SecondsFrom1970 = 0;
			DataSetList = new List();
			PSBank = 0;
			PSEquation = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	public Common __c = null;
public b4j.example.general _generalhelper = null;
public JSONParser.JSONGenerator _jsongenerator = null;
public JSONParser _jsonparser = null;
public Map _datamap = null;
// indexes into _g_arr, the JSON keys
public int _g0_title = 0;
public int _g0_outer_data_list = 0;
public int _g1_logger_index = 0;
public int _g1_serial_number = 0;
public int _g1_channel_types = 0;
public int _g1_interval = 0;
public int _g1_sf_start = 0;
public int _g1_dataset_list = 0;
public int _g1_ps_equation = 0;
public int _g1_ps_bank = 0;
public String[] _g_arr = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.main _main = null;
public b4j.example.b4xpages _b4xpages = null;
public b4j.example.b4xcollections _b4xcollections = null;
public b4j.example.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_generalhelper = new b4j.example.general();
_jsongenerator = new JSONParser.JSONGenerator();
_jsonparser = new JSONParser();
_datamap = new Map();
_g0_title = (int) (0);
_g0_outer_data_list = (int) (1);
_g1_logger_index = (int) (2);
_g1_serial_number = (int) (3);
_g1_channel_types = (int) (4);
_g1_interval = (int) (5);
_g1_sf_start = (int) (6);
_g1_dataset_list = (int) (7);
// The assignment order differs from the array, but the values match it: slot 8 is "psBank" and
// slot 9 is "psEquation".
_g1_ps_equation = (int) (9);
_g1_ps_bank = (int) (8);
_g_arr = new String[]{"title","outerDataList","loggerIndex","serialNumber","channelTypes","interval","secondsFrom1970","dataList","psBank","psEquation"};
return "";
}
public b4j.example.graphfile._graph_0_type  _readgraph0() throws Exception{
b4j.example.graphfile._graph_0_type _retval = null;
_retval = new b4j.example.graphfile._graph_0_type();
_retval.Initialize();
// The title is read from the top-level map under the key at _g_arr[0], "title".
_retval.Title /*String*/  = BA.ObjectToString(_datamap.Get(_g_arr[_g0_title]));
if (true) return _retval;
return null;
}
/**
 * Returns null when no outer list is stored or the index is past its end, for example index 3 with
 * three entries.
 */
public b4j.example.graphfile._graph_1_type  _readgraph1(int _index) throws Exception{
b4j.example.graphfile._graph_1_type _retval = null;
List _outerlist = null;
Map _aline = null;
_outerlist = new List();
// When the key is absent, the wrapper stays uninitialized, and the check below catches that.
_outerlist = (List) (AbsObjectWrapper.ConvertToWrapper(_outerlist,(java.util.List)(_datamap.Get(_g_arr[_g0_outer_data_list]))));
if (__c.Not(_outerlist.IsInitialized())) { 
if (true) return (b4j.example.graphfile._graph_1_type) (__c.Null);};
if (_outerlist.getSize()<=_index) { 
if (true) return (b4j.example.graphfile._graph_1_type) (__c.Null);};
_aline = new Map();
_aline = (Map) (AbsObjectWrapper.ConvertToWrapper(_aline,(java.util.Map)(_outerlist.Get(_index))));
_retval = new b4j.example.graphfile._graph_1_type();
_retval.Initialize();
// ObjectToNumber accepts whatever numeric type the parser produced; the int cast then drops any
// fraction.
_retval.LoggerIndex /*int*/  = (int) (BA.ObjectToNumber(_aline.Get(_g_arr[_g1_logger_index])));
_retval.SerialNumber /*String*/  = BA.ObjectToString(_aline.Get(_g_arr[_g1_serial_number]));
_retval.ChannelTypes /*List*/  = new List();
_retval.ChannelTypes /*List*/  = (List) (AbsObjectWrapper.ConvertToWrapper(_retval.ChannelTypes /*List*/ ,(java.util.List)(_aline.Get(_g_arr[_g1_channel_types]))));
_retval.Interval /*int*/  = (int) (BA.ObjectToNumber(_aline.Get(_g_arr[_g1_interval])));
_retval.SecondsFrom1970 /*double*/  = (double)(BA.ObjectToNumber(_aline.Get(_g_arr[_g1_sf_start])));
_retval.DataSetList /*List*/  = new List();
_retval.DataSetList /*List*/  = (List) (AbsObjectWrapper.ConvertToWrapper(_retval.DataSetList /*List*/ ,(java.util.List)(_aline.Get(_g_arr[_g1_dataset_list]))));
_retval.PSEquation /*int*/  = (int) (BA.ObjectToNumber(_aline.Get(_g_arr[_g1_ps_equation])));
_retval.PSBank /*int*/  = (int) (BA.ObjectToNumber(_aline.Get(_g_arr[_g1_ps_bank])));
if (true) return _retval;
return null;
}
/**
 * Serializes the current map with an indent of 2.
 */
public String  _topretty() throws Exception{
_jsongenerator.Initialize(_datamap);
if (true) return _jsongenerator.ToPrettyString((int) (2));
return "";
}
/**
 * Must be called before any other method: it sets up ba, the key array, the helper and an empty
 * map.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_generalhelper._initialize /*String*/ (ba);
_datamap.Initialize();
return "";
}
/**
 * Checks "title" first, then "outerDataList", and stops at the first missing key. The result is
 * true only if both are present. For example, with a title but no list, _value ends as null and
 * the method returns false.
 */
public boolean  _ishasgraphdata() throws Exception{
Object _value = null;
int _p = 0;
{
final int[] group1 = new int[]{_g0_title,_g0_outer_data_list};
final int group1Len = group1.length;
int index1 = 0;
;
for (; index1 < group1Len;index1++
) {
_p = group1[index1];
_value = _datamap.Get(_g_arr[_p]);
if (_value== null) { 
if (true) break;};
 }
};
if (_value== null) { 
if (true) return __c.False;}
else {
if (true) return __c.True;};
return false;
}
/**
 * Returns 0 when no outer list is stored, otherwise the number of entries.
 */
public int  _getgraphcount() throws Exception{
List _outerlist = null;
_outerlist = new List();
_outerlist = (List) (AbsObjectWrapper.ConvertToWrapper(_outerlist,(java.util.List)(_datamap.Get(_g_arr[_g0_outer_data_list]))));
if (__c.Not(_outerlist.IsInitialized())) { 
if (true) return (int) (0);};
if (true) return _outerlist.getSize();
return 0;
}
public String  _writegraph0(b4j.example.graphfile._graph_0_type _graph0) throws Exception{
// The map is replaced by whatever the helper returns before the title is put.
_datamap = _generalhelper._initializemap(_datamap);
_datamap.Put(_g_arr[_g0_title],_graph0.Title /*String*/ );
return "";
}
public String  _writegraph1(b4j.example.graphfile._graph_1_type _graph1) throws Exception{
List _outerlist = null;
Map _aline = null;
int _removeindex = 0;
int _i = 0;
Map _itemmap = null;
// As in _writegraph0, the map comes from the helper first, so a write can follow _initialize
// without parsing.
_datamap = _generalhelper._initializemap(_datamap);
_outerlist = new List();
_outerlist = (List) (AbsObjectWrapper.ConvertToWrapper(_outerlist,(java.util.List)(_datamap.Get(_g_arr[_g0_outer_data_list]))));
if (__c.Not(_outerlist.IsInitialized())) { 
_outerlist.Initialize();};
_aline = new Map();
_aline.Initialize();
_aline.Put(_g_arr[_g1_logger_index],_graph1.LoggerIndex /*int*/ );
_aline.Put(_g_arr[_g1_serial_number],_graph1.SerialNumber /*String*/ );
// getObject stores the underlying Java collection, so the JSON generator and later reads see plain
// lists and maps.
_aline.Put(_g_arr[_g1_channel_types],_graph1.ChannelTypes /*List*/ .getObject());
_aline.Put(_g_arr[_g1_interval],_graph1.Interval /*int*/ );
_aline.Put(_g_arr[_g1_sf_start],(Object)(_graph1.SecondsFrom1970 /*double*/ ));
_aline.Put(_g_arr[_g1_dataset_list],_graph1.DataSetList /*List*/ .getObject());
_aline.Put(_g_arr[_g1_ps_equation],_graph1.PSEquation /*int*/ );
_aline.Put(_g_arr[_g1_ps_bank],_graph1.PSBank /*int*/ );
// index of an existing entry with the same logger index, replaced instead of appended
_removeindex = (int) (-1);
{
// Scans every entry without stopping early. If several entries share the logger index, the last
// one wins: with logger indexes [1, 2, 1], writing logger 1 replaces position 2.
final int step22 = 1;
final int limit22 = (int) (_outerlist.getSize()-1);
for (_i = (int) (0) ; (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22)) ) {
_itemmap = new Map();
_itemmap = (Map) (AbsObjectWrapper.ConvertToWrapper(_itemmap,(java.util.Map)(_outerlist.Get(_i))));
// The stored value is compared as a number, so a parsed 1.0 matches LoggerIndex 1.
if (_graph1.LoggerIndex /*int*/ ==BA.ObjectToNumber(_itemmap.Get(_g_arr[_g1_logger_index]))) { 
_removeindex = _i;
 };
 }
};
if (_removeindex==-1) { 
_outerlist.Add(_aline.getObject());
 }else {
_outerlist.Set(_removeindex,_aline.getObject());
 };
// Putting the list back is needed when it was newly created above, because the map does not hold
// it until this put.
_datamap.Put(_g_arr[_g0_outer_data_list],_outerlist.getObject());
return "";
}
/**
 * Replaces the whole map with the parsed object, dropping any earlier writes; the text must have a
 * JSON object at its top level.
 */
public String  _parsejson(String _jsontxt) throws Exception{
_jsonparser.Initialize(_jsontxt);
_datamap = _jsonparser.NextObject();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
