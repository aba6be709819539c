// Replacement of the B4X library module cssutils for this project: main runs its process globals, and nothing else is called.
package b4j.example;

public class cssutils {
public static String  _process_globals() throws Exception{
return "";
}
}
