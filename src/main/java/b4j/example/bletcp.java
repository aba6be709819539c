package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Subs are looked up by name in the htSubs table shared by all instances; callSub at the end only
 * records the sender and reports every name as not found.
 */
public class bletcp extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Filled once from this class's methods by the first instance, then handed to the BA of every
	 * later instance.
	 */
	public static HashMap<String, Method> htSubs;
	/**
	 * Creates the BA only when none exists yet, so repeated _initialize calls keep the same BA. It
	 * then runs _class_globals, by reflection in shell mode or as an event otherwise.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new FxBA("b4j.example",  "b4j.example.bletcp", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
			
		}
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals",  b4j.example.bletcp.class).invoke(this, new Object[] {null});
        else
		    ba.raiseEvent2(null, true, "class_globals",  false);
	}
	/**
	 * Holds the TCP link to the manager: the socket, its raw streams and the AsyncStreams built on
	 * them once connected. State holds _socket_state_connected or _socket_state_disconnected.
	 */
	public static class _sockettype{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.SocketWrapper Sock;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams Stream;
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper Input;
public anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper Output;
public int State;
public void Initialize() {
IsInitialized = true;
Sock = new anywheresoftware.b4a.objects.SocketWrapper();
Stream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
Input = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
Output = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
State = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Holds the manager process. State tells whether it is running; Busy is the gate _tcp_write polls,
 * set to processing when a command is written and back to listening when a reply containing '>'
 * arrives.
 */
public static class _shelltype{
public boolean IsInitialized;
public anywheresoftware.b4j.objects.Shell SH;
public int State;
public int Busy;
public void Initialize() {
IsInitialized = true;
SH = new anywheresoftware.b4j.objects.Shell();
State = 0;
Busy = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds one of the _state_* values. It selects how _tcpsocket_newdata parses replies, and read,
 * write, notify and disconnect do nothing unless it equals _state_connected.
 */
public int _internal_state = 0;
public bletcp._shelltype _shell = null;
public bletcp._sockettype _socket = null;
public String _eventname = "";
public Object _callback = null;
/**
 * Reply fragments that lack the '>' prompt collect here until the prompt arrives, then the buffer
 * is emptied; the default and scanning states never use it.
 */
public String _buffer = "";
/**
 * Used both as the --port argument of the manager and as the port the socket connects to, so the
 * two always match.
 */
public int _tcp_port = 0;
/**
 * These constants are 0 until _class_globals assigns them, which innerInitialize does before
 * _initialize reads any of them.
 */
public int _shell_state_dormant = 0;
public int _shell_state_running = 0;
public int _shell_listening = 0;
public int _shell_processing = 0;
public int _socket_state_disconnected = 0;
public int _socket_state_connected = 0;
public int _state_default = 0;
public int _state_scanning = 0;
public int _state_connecting = 0;
public int _state_connected = 0;
public int _state_disconnecting = 0;
public b4j.example.general _generalhelper = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.main _main = null;
public b4j.example.b4xpages _b4xpages = null;
public b4j.example.b4xcollections _b4xcollections = null;
public b4j.example.xuiviewsutils _xuiviewsutils = null;
/**
 * Handles the complete reply to a connect command. It splits the reply into CRLF-separated lines
 * and keeps the name from each line that reports True.
 */
public String  _all_managers_connected_event(String _response_new) throws Exception{
String[] _ports_list = null;
anywheresoftware.b4a.objects.collections.List _names = null;
String[] _resultarray = null;
int _cn = 0;
_ports_list = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_response_new);
_names = new anywheresoftware.b4a.objects.collections.List();
_names.Initialize();
// One "False" anywhere fails the whole connect: the state drops to 0, and the canned disconnect
// line makes _data_while_disconnecting_event raise _AllDisconnected.
if ((_response_new.contains("False"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("616580614","Connecting failed",0);
_internal_state = _shell_state_dormant;
_data_while_disconnecting_event("INFO: Bluetooth disconnected");
if (true) return "";
 };
if (((_response_new.contains("True")))) { 
{
final String[] group17 = _ports_list;
final int groupLen17 = group17.length
;int index17 = 0;
;
for (; index17 < groupLen17;index17++){
String _inputname = group17[index17];
if ((_inputname.contains("True"))) { 
// Splitting "DevA True" on the pattern " True" leaves "DevA" as element 0, and that is the name
// kept.
String[] _portname = anywheresoftware.b4a.keywords.Common.Regex.Split(" True",_inputname);
_names.Add((Object)(_portname[(int) (0)]));
 };
 }
};
// Copies the List into a String[] for the event. For example, two True lines give a two-element
// array.
_resultarray = new String[_names.getSize()];
java.util.Arrays.fill(_resultarray,"");
if (_names.getSize()>0) { 
{
final int step23 = 1;
final int limit23 = (int) (_names.getSize()-1);
_cn = (int) (0) ;
for (;(step23 > 0 && _cn <= limit23) || (step23 < 0 && _cn >= limit23) ;_cn = ((int)(0 + _cn + step23))  ) {
_resultarray[_cn] = BA.ObjectToString(_names.Get(_cn));
 }
};
 }else {
// When no line carried True, the event receives Null rather than an empty array.
_resultarray = (String[]) anywheresoftware.b4a.keywords.Common.Null;
 };
// The state is set before _AllConnected is raised, so the connected-only commands are accepted
// from that point on.
_internal_state = _state_connected;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_AllConnected",(Object)(_resultarray));
if (true) return "";
 }else {
// A reply with neither True nor False is treated the same as a failed connect.
anywheresoftware.b4a.keywords.Common.LogImpl("616580625","Connecting failed",0);
_internal_state = _shell_state_dormant;
_data_while_disconnecting_event("INFO: Bluetooth disconnected");
if (true) return "";
 };
return "";
}
/**
 * Resets all fields to their start values. Because innerInitialize runs it, each _initialize also
 * replaces _shell, _socket and _generalhelper with new objects.
 */
public String  _class_globals() throws Exception{
_internal_state = 0;
_shell = new bletcp._shelltype();
_socket = new bletcp._sockettype();
_eventname = "";
_callback = new Object();
_buffer = "";
_tcp_port = 5555;
_shell_state_dormant = 0;
_shell_state_running = 1;
_shell_listening = 0;
_shell_processing = 1;
_socket_state_disconnected = 0;
_socket_state_connected = 1;
_state_default = 0;
_state_scanning = 1;
_state_connecting = 2;
_state_connected = 3;
_state_disconnecting = 4;
_generalhelper = new b4j.example.general();
return "";
}
/**
 * Sends a single command, "connect" followed by each device name, e.g. {"A","B"} becomes "connect
 * A B". The connecting state routes the reply to _all_managers_connected_event.
 */
public void  _connect(String[] _devices) throws Exception{
ResumableSub_Connect rsub = new ResumableSub_Connect(this,_devices);
rsub.resume(ba, null);
}
public static class ResumableSub_Connect extends BA.ResumableSub {
public ResumableSub_Connect(b4j.example.bletcp parent,String[] _devices) {
this.parent = parent;
this._devices = _devices;
}
b4j.example.bletcp parent;
String[] _devices;
String _connect_string = "";
Object _i = null;
String[] group5;
int index5;
int groupLen5;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// A scan in progress is ended first by _reset, which returns the state to default and writes a
// bare CRLF.
if (parent._internal_state==parent._state_scanning) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._reset();
// Sleep hands control back to the message loop, and the sub resumes at case 9 after 10 ms before
// moving on to the connect.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 9;
return;
case 9:
this.state = 4;
if (true) break;

case 4:
this.state = 5;
parent._internal_state = parent._state_connecting;
_connect_string = "connect";
if (true) break;

case 5:
this.state = 8;
group5 = _devices;
index5 = 0;
groupLen5 = group5.length;
this.state = 10;
if (true) break;

case 10:
this.state = 8;
// Walks the device array one element per pass through cases 10, 7 and 11; case 8 runs once the
// index reaches the length.
if (index5 < groupLen5) {
this.state = 7;
_i = group5[index5];
}if (true) break;

case 11:
this.state = 10;
index5++;
if (true) break;

case 7:
this.state = 11;
_connect_string = _connect_string+" "+BA.ObjectToString(_i);
if (true) break;

case 8:
this.state = -1;
// With an empty device array, the command written is just "connect".
parent._tcp_write(_connect_string);
if (true) break;

            }
        }
    }
}
/**
 * Parses a complete reply while connected. Lines between "START_N name address" and "END_N" are
 * payload. Each payload line adds to _text and raises _DataAvailable with a Map from address to
 * the UTF-8 bytes of the text so far. For example, payload lines "12" then "34" raise events
 * carrying "12" and then "1234".
 */
public String  _data_once_connected_event(String _response_new) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String[] _temp_array = null;
String _name = "";
String _address = "";
boolean _flag = false;
String _text = "";
String _i = "";
_temp_array = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_response_new);
{
final String[] group5 = _temp_array;
final int groupLen5 = group5.length
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_i = group5[index5];
if ((_i.contains("START_N"))) { 
_flag = anywheresoftware.b4a.keywords.Common.True;
// The name and address must be the second and third space-separated tokens of the START_N line.
_name = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_i)[(int) (1)];
_address = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_i)[(int) (2)];
 }else if (_flag) { 
if ((_i.contains("END_N"))) { 
_flag = anywheresoftware.b4a.keywords.Common.False;
// Clearing the text here makes the next block start from empty.
_text = "";
 }else {
_text = _text+_i;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)(_address),(Object)(_text.getBytes("UTF-8")));
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_eventname+"_DataAvailable",(Object)(_name),(Object)(_m));
 };
 };
// An "OUT" line outside a block ends the connection. Unless a disconnect is already under way,
// "disconnect" is written; then the state returns to default, _AllDisconnected is raised and the
// remaining lines are skipped.
if ((_i.contains("OUT"))) { 
if (anywheresoftware.b4a.keywords.Common.Not(_flag)) { 
if (_internal_state!=_state_disconnecting) { 
_tcp_write("disconnect");
 };
_internal_state = _state_default;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,_eventname+"_AllDisconnected");
if (true) return "";
 };
 };
 }
};
return "";
}
/**
 * Raises _AllDisconnected and returns to the default state for each line containing the disconnect
 * notice, so two such lines raise the event twice. The failed-connect path also calls it, passing
 * a fabricated notice.
 */
public String  _data_while_disconnecting_event(String _response_new) throws Exception{
String[] _lines = null;
String _i = "";
_lines = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_response_new);
{
final String[] group2 = _lines;
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_i = group2[index2];
if ((_i.contains("INFO: Bluetooth disconnected"))) { 
_internal_state = _state_default;
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,_eventname+"_AllDisconnected");
if (true) continue;
 };
 }
};
return "";
}
/**
 * Builds "read [hex] characteristic peripheral", e.g. ("temp","svc","dev1",True) writes "read hex
 * temp dev1"; the service name is not included.
 */
public String  _read(String _characteristicname,String _servicename,String _peripheral_name_string,boolean _hex_flag) throws Exception{
String _out = "";
if (_internal_state!=_state_connected) { 
if (true) return "";};
_out = "read";
if (_hex_flag) { 
_out = _out+" hex";};
_out = _out+" "+_characteristicname;
_out = _out+" "+_peripheral_name_string;
_tcp_write(_out);
return "";
}
/**
 * Builds "write characteristic peripheral --command value", e.g. "write temp dev1 --command 01".
 * The value is appended unchanged.
 */
public String  _write(String _characteristicname,String _servicename,String _peripheral_name_string,String _value) throws Exception{
String _out = "";
if (_internal_state!=_state_connected) { 
if (true) return "";};
_out = "write";
_out = _out+" "+_characteristicname;
_out = _out+" "+_peripheral_name_string;
_out = _out+" --command "+_value;
_tcp_write(_out);
return "";
}
/**
 * The disconnecting state makes the manager's reply go to _data_while_disconnecting_event, and it
 * stops _data_once_connected_event from sending a second disconnect.
 */
public String  _disconnect() throws Exception{
if (_internal_state!=_state_connected) { 
if (true) return "";};
_internal_state = _state_disconnecting;
_tcp_write("disconnect");
return "";
}
public int  _getstate() throws Exception{
return _internal_state;
}
/**
 * Must be called before _start. _eventname_object receives the events and _event is their prefix,
 * e.g. "BLE" gives BLE_DeviceFound.
 */
public String  _initialize(final anywheresoftware.b4a.BA _ba,Object _eventname_object,String _event) throws Exception{
innerInitialize(_ba);
_callback = _eventname_object;
_eventname = _event;
_shell.Initialize();
_shell.State = _shell_state_dormant;
_socket.Initialize();
// The event name Sock is why the connect result arrives as sock_connected, which _start waits for.
_socket.Sock.Initialize("Sock");
_socket.State = _socket_state_disconnected;
_internal_state = _state_default;
_generalhelper._initialize(ba);
return "";
}
/**
 * Parses one scan report such as ["AA:BB", "Name", "-60"] into address, name and RSSI by stripping
 * brackets, splitting on commas and removing quotes.
 */
public String  _parsedevicefound(String _report_string) throws Exception{
String[] _temp_array = null;
String _temp_string = "";
String _address = "";
String _outname = "";
String _rssi = "";
// The disabled notice raises _BLEDisabled and leaves scanning, yet _DeviceFound is still raised
// below.
if ((_report_string.contains("ERR:  Bluetooth not enabled"))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,_eventname+"_BLEDisabled");
_internal_state = _state_default;
 };
_temp_string = _report_string.trim().replace("[","").replace("]","");
_temp_array = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_temp_string);
// Any count other than three parts, such as a name containing a comma, leaves all three strings
// empty in the event.
if (_temp_array.length==3) { 
_address = _temp_array[(int) (0)].trim().replace("\"","");
_outname = _temp_array[(int) (1)].trim().replace("\"","");
_rssi = _temp_array[(int) (2)].trim().replace("\"","");
 };
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_DeviceFound",(Object)(new String[]{_address,_outname,_rssi}));
return "";
}
/**
 * Allowed from any state; while scanning, every incoming chunk goes straight to _parsedevicefound
 * without waiting for a prompt.
 */
public String  _scan() throws Exception{
_internal_state = _state_scanning;
_tcp_write("scan --sustained");
return "";
}
/**
 * Builds "notify|indicate on|off [hex] characteristic peripheral", e.g. indicate and turn-on with
 * no hex gives "indicate on c dev1". The indicate flag takes precedence over notify.
 */
public String  _notify(String _characteristicname,String _servicename,String _peripheral_name_string,boolean _turnon_flag,boolean _hex_flag,boolean _indicate_flag) throws Exception{
String _out = "";
if (_internal_state!=_state_connected) { 
if (true) return "";};
if (_indicate_flag==anywheresoftware.b4a.keywords.Common.True) { 
_out = "indicate";}
else {
_out = "notify";};
if (_turnon_flag) { 
_out = _out+" on";}
else {
_out = _out+" off";};
if (_hex_flag) { 
_out = _out+" hex";};
_out = _out+" "+_characteristicname;
_out = _out+" "+_peripheral_name_string;
_tcp_write(_out);
return "";
}
/**
 * Runs when the manager process ends. It closes the socket and marks both holders dormant, and
 * logs the output only for a nonzero exit code.
 */
public String  _sh_processcompleted(boolean _success,int _exitcode,String _stdout,String _stderr) throws Exception{
_socket.Sock.Close();
_socket.State = _socket_state_disconnected;
_shell.State = _shell_state_dormant;
anywheresoftware.b4a.keywords.Common.LogImpl("617039364","Shell Exited With Code "+BA.NumberToString(_exitcode),0);
if (_exitcode==0) { 
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("617039366","Stdout on exit: "+_stdout,0);
anywheresoftware.b4a.keywords.Common.LogImpl("617039367","Stderr on exit: "+_stderr,0);
 };
return "";
}
public String  _sock_connected(boolean _connected) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("616842753","Socket Connected: "+BA.ObjectToString(_connected),0);
return "";
}
/**
 * Returns at the first Sleep or WaitFor, so the connection is ready only after the socket
 * connects; callers cannot wait on it.
 */
public void  _start() throws Exception{
ResumableSub_Start rsub = new ResumableSub_Start(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Start extends BA.ResumableSub {
public ResumableSub_Start(b4j.example.bletcp parent) {
this.parent = parent;
}
b4j.example.bletcp parent;
long _starttime = 0L;
boolean _successful = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._shell.SH.setInputStreamEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 1:
this.state = 6;
// The program is started from the working directory, blemanager.exe on Windows and ./blemanager
// elsewhere, with "--port 5555".
if (parent._generalhelper._iswindows()) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._shell.SH.Initialize("Sh","blemanager.exe",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"--port",BA.NumberToString(parent._tcp_port)}));
 if (true) break;

case 5:
this.state = 6;
parent._shell.SH.Initialize("Sh","./blemanager",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"--port",BA.NumberToString(parent._tcp_port)}));
 if (true) break;

case 6:
this.state = 7;
// A timeout of -1 lets the process run without a time limit.
parent._shell.SH.Run(ba,(long) (-1));
parent._shell.State = parent._shell_state_running;
// Listening means the first _tcp_write is not held back.
parent._shell.Busy = parent._shell_listening;
_starttime = DateTime.getNow();
if (true) break;

case 7:
this.state = 21;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
// give up when the manager has not reported readiness within 10 seconds
this.state = 17;
if (_starttime+10000L<DateTime.getNow()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("615859727","Shell start timeout",0);
if (true) break;

case 13:
this.state = 16;
// On timeout the process is killed only if still marked running, and the sub ends without
// connecting.
if (parent._shell.State!=parent._shell_state_dormant) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent._shell.SH.KillProcess();
parent._shell.State = parent._shell_state_dormant;
if (true) break;

case 16:
this.state = 17;
if (true) return ;

case 17:
this.state = 20;
// Polls the process output every 10 ms until the readiness text appears.
if (parent._shell.SH.GetTempOut().contains("Serving on")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
this.state = 21;
if (true) break;

case 20:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 22;
return;
case 22:
this.state = 7;
if (true) break;

case 21:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("615859740","Connecting",0);
// Connects with a 3000 ms timeout; the result comes back through the sock_connected event as
// result[0].
parent._socket.Sock.Connect(ba,"127.0.0.1",parent._tcp_port,(int) (3000));
anywheresoftware.b4a.keywords.Common.WaitFor("sock_connected", ba, this, null);
this.state = 23;
return;
case 23:
this.state = -1;
_successful = (Boolean) result[0];
// On failure the socket state stays disconnected and nothing is retried.
if (anywheresoftware.b4a.keywords.Common.Not(_successful)) { anywheresoftware.b4a.keywords.Common.LogImpl("615859744","TCP server socket connect failed",0); if (true) return ;};
anywheresoftware.b4a.keywords.Common.LogImpl("615859745","TCP server socket connected",0);
parent._socket.Input = (anywheresoftware.b4a.objects.streams.File.InputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper(), parent._socket.Sock.getInputStream());
parent._socket.Output = (anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper(), parent._socket.Sock.getOutputStream());
// AsyncStreams named TCPSocket deliver data to _tcpsocket_newdata in arbitrary chunks, which is
// why replies are reassembled around the '>' prompt.
parent._socket.Stream.Initialize(ba,parent._socket.Input.getObject(),parent._socket.Output.getObject(),"TCPSocket");
parent._socket.State = parent._socket_state_connected;
if (true) break;

            }
        }
    }
}
/**
 * Ends the session: it sends exit and closes the stream if connected, then kills the process if it
 * is still running.
 */
public void  _stop() throws Exception{
ResumableSub_Stop rsub = new ResumableSub_Stop(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Stop extends BA.ResumableSub {
public ResumableSub_Stop(b4j.example.bletcp parent) {
this.parent = parent;
}
b4j.example.bletcp parent;
boolean _success = false;
int _exitcode = 0;
String _stdout = "";
String _stderr = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Without a connected socket there is no stream to close, and only the manager process is ended.
if (parent._socket.State!=parent._socket_state_connected) { if (true) break;};
parent._tcp_write("exit");
// SendAllAndClose flushes the queued bytes before closing, and the sub waits for
// tcpsocket_terminated before closing the socket.
parent._socket.Stream.SendAllAndClose();
anywheresoftware.b4a.keywords.Common.WaitFor("tcpsocket_terminated", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
parent._socket.Sock.Close();
 if (true) break;

case 1:
this.state = 4;
if (parent._shell.State!=parent._shell_state_dormant) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._shell.SH.KillProcess();
// Waits for the process to end; the four results are the same values _sh_processcompleted
// receives.
anywheresoftware.b4a.keywords.Common.WaitFor("sh_processcompleted", ba, this, null);
this.state = 6;
return;
case 6:
this.state = 4;
_success = (Boolean) result[0];
_exitcode = (Integer) result[1];
_stdout = (String) result[2];
_stderr = (String) result[3];
parent._shell.State = parent._shell_state_dormant;
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Returns to the default state, where replies are only logged, and writes a bare CRLF.
 */
public String  _reset() throws Exception{
_internal_state = _state_default;
_tcp_write(anywheresoftware.b4a.keywords.Common.CRLF);
return "";
}
/**
 * Writes a command without waiting for its reply. The call returns at the first Sleep, so the
 * bytes may go out after the caller has continued.
 */
public void  _tcp_write(String _msg) throws Exception{
ResumableSub_TCP_Write rsub = new ResumableSub_TCP_Write(this,_msg);
rsub.resume(ba, null);
}
public static class ResumableSub_TCP_Write extends BA.ResumableSub {
public ResumableSub_TCP_Write(b4j.example.bletcp parent,String _msg) {
this.parent = parent;
this._msg = _msg;
}
b4j.example.bletcp parent;
String _msg;
byte[] _buffer = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// wait until the previous command has been answered
this.state = 4;
if (parent._shell.Busy==parent._shell_processing) {
this.state = 3;
}if (true) break;

case 3:
this.state = 1;
// Polls every 1 ms; if no reply containing '>' ever arrives, later writes keep polling.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1));
this.state = 9;
return;
case 9:
this.state = 1;
if (true) break;

case 4:
this.state = 5;
// Sent as UTF-8 exactly as given, with no line terminator added.
_buffer = _msg.getBytes("UTF-8");
if (true) break;

case 5:
this.state = 8;
if (parent._socket.State!=parent._socket_state_connected) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("616777229","Attempting to write to a disconnected socket: "+_msg,0);
 if (true) break;

case 8:
this.state = -1;
// Busy is set before writing, so the next _tcp_write waits for this command's reply.
parent._shell.Busy = parent._shell_processing;
parent._socket.Stream.Write(_buffer);
if (true) break;

            }
        }
    }
}
/**
 * Decodes each chunk as UTF-8 and routes it by _internal_state.
 */
public String  _tcpsocket_newdata(byte[] _data) throws Exception{
String _response_message_data = "";
String _response_new = "";
_response_new = anywheresoftware.b4a.keywords.Common.BytesToString(_data,(int) (0),_data.length,"UTF-8");
// switchObjectToInt gives the position of the state among the five constants: 0 default, 1
// scanning, 2 connecting, 3 connected, 4 disconnecting.
switch (BA.switchObjectToInt(_internal_state,_state_default,_state_scanning,_state_connecting,_state_connected,_state_disconnecting)) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("616908294","",0);
 break;
case 1:
_parsedevicefound(_response_new);
 break;
case 2:
// the '>' prompt marks the end of a complete response; until then data is buffered
if (_response_new.contains(">")) { 
// For example, the chunks "A True" and "\r\n>" are joined here into one reply.
_response_message_data = _buffer+_response_new;
_buffer = "";
_all_managers_connected_event(_response_message_data);
 }else {
_buffer = _buffer+_response_new;
 };
 break;
case 3:
if (_response_new.contains(">")) { 
_response_message_data = _buffer+_response_new;
_buffer = "";
_data_once_connected_event(_response_message_data);
 }else {
_buffer = _buffer+_response_new;
 };
 break;
case 4:
if (_response_new.contains(">")) { 
_response_message_data = _buffer+_response_new;
_buffer = "";
_data_while_disconnecting_event(_response_message_data);
 }else {
_buffer = _buffer+_response_new;
 };
 break;
default:
anywheresoftware.b4a.keywords.Common.LogImpl("616908322","",0);
 break;
}
;
// Any chunk containing '>' in any state releases a waiting _tcp_write.
if (_response_new.contains(">")) { 
_shell.Busy = _shell_listening;
 };
return "";
}
/**
 * Raised when the stream closes; _stop waits for this event before closing the socket.
 */
public String  _tcpsocket_terminated() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("616973825","TCP Socket Terminated",0);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
