// Replacement of the B4X library module b4xcollections for this project, with the one member the project calls.
package b4j.example;

import anywheresoftware.b4a.objects.collections.Map;

public class b4xcollections {
public static String  _process_globals() throws Exception{
return "";
}
// A new map with the entries of _map1, then those of _map2; either may be uninitialized.
public static Map  _vvvv5(Map _map1,Map _map2) throws Exception{
Map _res = null;
_res = new Map();
_res.Initialize();
if (_map1.IsInitialized()) {
_res.getObject().putAll(_map1.getObject());};
if (_map2.IsInitialized()) {
_res.getObject().putAll(_map2.getObject());};
return _res;
}
}
