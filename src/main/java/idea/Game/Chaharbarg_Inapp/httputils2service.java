/*
 * Runs each submitted httpjob on its own thread and reports back on the main thread. _submitjob
 * numbers the job, stores it in _taskidtojob and starts the request. _completejob, posted through
 * BA.handler, removes the job from the map and calls the target's jobdone. _process_globals must
 * run first, because _taskidtojob is null until then.
 */
package idea.Game.Chaharbarg_Inapp;

import anywheresoftware.b4a.BA;

public class httputils2service {
public static String _tempfolder = "";
public static int _taskcounter = 0;
public static java.util.HashMap<String, httpjob> _taskidtojob = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_tempfolder = "";
_taskcounter = 0;
_taskidtojob = new java.util.HashMap<String, httpjob>();
return "";
}
// the request runs on its own thread and saves the reply as the file _taskid of _tempfolder
public static String  _submitjob(final httpjob _job) throws Exception{
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// Task ids count up from 1 within the process. The first reply goes to the file "1" in the
// internal folder, so a later reply doesn't overwrite one that hasn't been released yet.
_taskcounter = (int) (_taskcounter+1);
_job._taskid = BA.NumberToString(_taskcounter);
_taskidtojob.put(_job._taskid,_job);
final java.io.File _out = new java.io.File(_tempfolder,_job._taskid);
new Thread(new Runnable() {
public void run() {
String _error = "";
try {
java.net.HttpURLConnection _con = (java.net.HttpURLConnection) new java.net.URL(_job._link).openConnection();
if (_job._postdata != null) {
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
_con.getOutputStream().write(_job._postdata);
 };
// Integer division maps any status from 200 to 299 to 2, so 204 passes. Any other status, such as
// 404, becomes a message like "404 Not Found" and no file is written.
if (_con.getResponseCode()/100 != 2) {
_error = BA.NumberToString(_con.getResponseCode())+" "+_con.getResponseMessage();
 }else {
java.nio.file.Files.copy(_con.getInputStream(),_out.toPath(),java.nio.file.StandardCopyOption.REPLACE_EXISTING);
 };
_con.disconnect();
 } 
       catch (Exception e) {
_error = String.valueOf(e);
 };
// An empty message means success, so _completejob gets success true only when neither the status
// check nor an exception set a message.
final String _errormessage = _error;
BA.handler.post(new Runnable() {
public void run() {
_completejob(_job._taskid,_errormessage.length()==0,_errormessage);
}
});
}
}).start();
return "";
}
public static String  _completejob(String _taskid,boolean _success,String _errormessage) {
httpjob _job = _taskidtojob.remove(_taskid);
_job._success = _success;
_job._errormessage = _errormessage;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(null,_job._target,"jobdone",_job);
return "";
}
}
