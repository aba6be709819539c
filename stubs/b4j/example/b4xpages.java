// Replacement of the B4X library module b4xpages for this project: it holds the pages manager.
package b4j.example;

public class b4xpages {
public static b4j.example.b4xpagesmanager _manager = null;
public static String  _process_globals() throws Exception{
_manager = null;
return "";
}
}
