// Replacement of the B4X library module xuiviewsutils for this project: main runs its process globals, and nothing else is called.
package b4j.example;

public class xuiviewsutils {
public static String  _process_globals() throws Exception{
return "";
}
}
