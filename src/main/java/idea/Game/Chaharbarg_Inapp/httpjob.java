/*
 * Holds one HTTP request and its result. _initialize binds the job to a BA and a target module.
 * _download or _poststring records the URL and body and hands the job to httputils2service, which
 * sets _taskid, _success and _errormessage before calling the target's jobdone. The reply is read
 * with _getstring or _getinputstream from the file named by _taskid, and _release deletes that
 * file.
 */
package idea.Game.Chaharbarg_Inapp;

import anywheresoftware.b4a.BA;

public class httpjob {
private BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _taskid = "";
public String _link = "";
public byte[] _postdata = null;
public Object _tag = null;
public boolean IsInitialized() {
return ba != null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _url) throws Exception{
_link = _url;
// Cleared so that a job reused after _poststring writes no body and is not sent as a form post.
_postdata = null;
httputils2service._submitjob(this);
return "";
}
public String  _poststring(String _url,String _text) throws Exception{
_link = _url;
_postdata = _text.getBytes("UTF8");
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.ReadString(httputils2service._tempfolder,_taskid);
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.OpenInput(httputils2service._tempfolder,_taskid);
}
public String  _release() throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(httputils2service._tempfolder,_taskid);
return "";
}
}
