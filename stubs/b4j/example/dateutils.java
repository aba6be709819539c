// Replacement of the B4X library module dateutils for this project: main runs its process globals, and nothing else is called.
package b4j.example;

public class dateutils {
public static String  _process_globals() throws Exception{
return "";
}
}
