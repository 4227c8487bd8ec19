/*
 * Checks a remote news list at most once per clock hour and turns a matching new entry into a
 * notification. The nested receiver starts the service. onCreate builds the process-wide processBA
 * and raises service_create. onStartCommand and handleStart then raise service_start, which, when
 * online and the saved hour differs, starts an HTTP download through _job1. _jobdone saves and
 * parses the reply, records new items in _news_db, posts them through _nt and stops the service.
 * These static fields and processBA are shared by every sub.
 */
package idea.Game.Chaharbarg_Inapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Android service driven by the B4A runtime: each lifecycle callback forwards to processBA, which
 * raises the matching service_* sub below by its lowercase name.
 */
public class online_news extends android.app.Service {

    /**
     * Turns any broadcast it is registered for into a start of this service, attaching the
     * original intent as the b4a_internal_intent extra.
     */
    public static class online_news_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (online_news) OnReceive **");
            Intent in = new Intent(context, online_news.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    /**
     * Set in onCreate and cleared in onDestroy, so it points to a live instance only while the
     * service exists.
     */
    static online_news mostCurrent;
    /**
     * Built once per process in onCreate and kept across service restarts; every static sub raises
     * events and stops the service through it.
     */
    public static BA processBA;
    private ServiceHelper _service; 
     public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Download job, initialized lazily in service_create or service_start with the event name job1
	 * and this class.
	 */
	public static idea.Game.Chaharbarg_Inapp.httpjob _job1 = null;
public static idea.Game.Chaharbarg_Inapp.newsdb _news_db = null;
/**
 * One notification object reused for every item; since Notify always uses id 1, a new item
 * replaces the one already shown.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _nt = null;
public static String _icon_name = "";
public static String _b_0 = "";
public static String _b_1 = "";
public static boolean _time_validate = false;
public static byte _time_pos = 0;
public idea.Game.Chaharbarg_Inapp.main _main = null;
public idea.Game.Chaharbarg_Inapp.form2 _form2 = null;
public idea.Game.Chaharbarg_Inapp.payment_inapp _payment_inapp = null;
public idea.Game.Chaharbarg_Inapp.func _func = null;
public idea.Game.Chaharbarg_Inapp.help_form _help_form = null;
public idea.Game.Chaharbarg_Inapp.get_price_service _get_price_service = null;
public idea.Game.Chaharbarg_Inapp.about _about = null;
public idea.Game.Chaharbarg_Inapp.pause_act _pause_act = null;
public idea.Game.Chaharbarg_Inapp.httputils2service _httputils2service = null;

public static Class<?> getObject() {
		return online_news.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds processBA, runs main's process-global
        // initialization through reflection and loads the sub table. A reflection failure is
        // rethrown as RuntimeException and aborts creation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "idea.Game.Chaharbarg_Inapp", "idea.Game.Chaharbarg_Inapp.online_news");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").
					getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, the name-to-method table that handleStart queries for service_start.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "idea.Game.Chaharbarg_Inapp.online_news", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter allows it now, service_create runs here; otherwise the deferred
        // runnable in onStartCommand raises it just before handleStart, so create still precedes
        // start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (online_news) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Old-style start callback routed to onStartCommand with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper returns false, creation was deferred, so the queued runnable raises
    	// service_create itself, then handles the start and removes the layout wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (online_news) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY the system does not recreate the service after the process is
		// killed; only a new start runs it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (online_news) Start **");
        // If service_start declares a parameter, the intent is first wrapped by handleStartIntent;
        // a missing sub means nothing is raised.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (online_news) Destroy **");
		// The destroy event is raised before service and mostCurrent are cleared, so the sub can
		// still reach the live instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Handles the finished download. The body is copied to the internal file "online news" and read
 * back line by line: index 0 id, 1 title, 2 text, 3 link, 4 package. Failed jobs, finished jobs
 * and exceptions all release the job and stop the service.
 */
public static String  _jobdone(idea.Game.Chaharbarg_Inapp.httpjob _jobs) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
try {
		if (_jobs._success){ 
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
anywheresoftware.b4a.objects.collections.List _cmd = null;
// Append is false, so each download overwrites the previous copy.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"online news",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2(_jobs._getinputstream().getObject(),(java.io.OutputStream)(_out.getObject()));
_out.Close();
anywheresoftware.b4a.keywords.Common.DoEvents();
_cmd = new anywheresoftware.b4a.objects.collections.List();
_cmd.Initialize();
// Each line becomes one list item; a reply with fewer than five lines makes the index lookups
// throw, which lands in the catch block.
_cmd = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"online news");

int _auto_code = 0;
String _target_package = "";
 // Line 4 names the package the news is meant for
 _target_package = BA.ObjectToString(_cmd.Get((int) (4)));
 _auto_code = (int) BA.ObjectToNumber(_cmd.Get((int) (0)));

 // The list comes over plain HTTP, so only a web link (line 3) is stored and opened
 if ((!BA.ObjectToString(_cmd.Get((int) (1))).trim().equals("0")) && (_target_package.trim().equals(_news_db._getpackagename()) || _target_package.trim().equals("All Packages")) && BA.ObjectToString(_cmd.Get((int) (3))).trim().toLowerCase().matches("https?://.+")){ 

 if ((_news_db._find_news_id(BA.NumberToString(_auto_code))==false)){ 

_news_db._add_news(BA.ObjectToString(_cmd.Get((int) (0))),BA.ObjectToString(_cmd.Get((int) (1))),BA.ObjectToString(_cmd.Get((int) (2))),BA.ObjectToString(_cmd.Get((int) (3))));
_nt.Initialize();
_nt.setIcon("news");
_nt.setSound(anywheresoftware.b4a.keywords.Common.True);

IntentWrapper _in = new IntentWrapper();
// Tapping the notification opens the link with ACTION_VIEW, and auto-cancel then removes it.
_in.Initialize("android.intent.action.VIEW",BA.ObjectToString(_cmd.Get((int) (3))));
_nt.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_nt.SetInfoNew(processBA,BA.ObjectToCharSequence(_cmd.Get((int) (1))),BA.ObjectToCharSequence(_cmd.Get((int) (2))),_in.getObject());
_nt.Notify((int) (1));
 };
 };
}
_jobs._release();
// Ends the service that service_start left running while the download was in flight.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
} 
       catch (Exception e40) {
			processBA.setLastException(e40);
// The stream can still be open if copying failed, so it is closed before the job is released.
if (_out != null && _out.IsInitialized()) _out.Close();
_jobs._release();
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * BASIC-style Mid with a 1-based start. For example, _mid("14:05",1,2) takes substring(0,2) and
 * gives "14". A start or count past the end throws.
 */
public static String  _mid(String _txt,int _start,int _count) throws Exception{
return _txt.substring((int) (_start-1),(int) (_start+_count-1));
}
/**
 * Creates Android and then Android/Data_Apps under the external storage root, parent first, so the
 * hour file written by service_start has a folder. Any failure stops the service.
 */
public static String  _mk_db() throws Exception{
try {
		if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android")==anywheresoftware.b4a.keywords.Common.False){ 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android/Data_Apps")==anywheresoftware.b4a.keywords.Common.False){ 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android/Data_Apps");
 };
} 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * Replaces every process-wide static with a fresh object or empty value; the job and the database
 * still need _initialize before use.
 */
public static String  _process_globals() throws Exception{
_job1 = new idea.Game.Chaharbarg_Inapp.httpjob();
_news_db = new idea.Game.Chaharbarg_Inapp.newsdb();
_nt = new anywheresoftware.b4a.objects.NotificationWrapper();
_icon_name = "";
_b_0 = "";
_b_1 = "";
_time_validate = false;
_time_pos = 0;
return "";
}
/**
 * Failures are only recorded here. service_start repeats both checks, so an object left
 * uninitialized gets another try.
 */
public static String  _service_create() throws Exception{
try {
if (!_job1.IsInitialized()) _job1._initialize(processBA,"job1",getObject());
if (!_news_db.IsInitialized()) _news_db._initialize(processBA);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);};
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
try {
if (_job1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_job1._initialize(processBA,"job1",getObject());
 };
if (_news_db.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_news_db._initialize(processBA);
 };
_time_validate = anywheresoftware.b4a.keywords.Common.True;
// Without a connection the service stops at once and nothing is fetched.
if (mostCurrent._func._isconnected(processBA)==anywheresoftware.b4a.keywords.Common.True) { 
_mk_db();
 // Date_Time.req keeps the hour of the last download, so the list is fetched at most once per hour
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android/Data_Apps/Date_Time.req")==anywheresoftware.b4a.keywords.Common.False){ 
// The hour is saved before the download starts, so a download that later fails still uses up this
// hour.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android/Data_Apps/Date_Time.req",BA.NumberToString(DateTime.GetHour(DateTime.getNow())).trim());
// Rnd(1, 50000) adds a random value as query parameter a, so successive request URLs differ. The
// service stays running until _jobdone stops it.
_job1._download("http://www.news-host.example/DB_APPS/all_apps/online_news.list?a="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (50000))));
 }else {
// Only the hour is compared, not the date. If the file holds 14, a start at 14:40 stops, and so
// does 14:10 on another day. A start at 15:05 writes 15 and downloads.
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android/Data_Apps/Date_Time.req")).trim().equals(BA.NumberToString(DateTime.GetHour(DateTime.getNow())).trim())) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android/Data_Apps/Date_Time.req",BA.NumberToString(DateTime.GetHour(DateTime.getNow())).trim());
_job1._download("http://www.news-host.example/DB_APPS/all_apps/online_news.list?a="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (50000))));
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * Returns the current hour taken from the first two characters of DateTime.Time.
 */
public static byte  _set_time_pos() throws Exception{
byte _returnpos = 1;
try {
// Works when the time begins with two ASCII digits, for example "09:30" gives 9. Other digits make
// parsing throw and fall through to the catch block.
_returnpos = (byte) (int) Double.parseDouble(_mid(DateTime.Time(DateTime.getNow()),(int) (1),(int) (2)));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
 // The time uses Persian digits (code points 1776-1785, U+06F0 to U+06F9)
char _first = BA.ObjectToChar(_mid(DateTime.Time(DateTime.getNow()),(int) (1),(int) (1)));
char _second = BA.ObjectToChar(_mid(DateTime.Time(DateTime.getNow()),(int) (2),(int) (1)));
if (Common.Asc(_first)==1776 && Common.Asc(_second)==1777) { 
_returnpos = (byte) (1);
 }else if(Common.Asc(_first)==1776 && Common.Asc(_second)==1778) { 
_returnpos = (byte) (2);
 }else if(Common.Asc(_first)==1776 && Common.Asc(_second)==1779) { 
_returnpos = (byte) (3);
 }else if(Common.Asc(_first)==1776 && Common.Asc(_second)==1780) { 
_returnpos = (byte) (4);
 }else if(Common.Asc(_first)==1776 && Common.Asc(_second)==1781) { 
_returnpos = (byte) (5);
 }else if(Common.Asc(_first)==1776 && Common.Asc(_second)==1782) { 
_returnpos = (byte) (6);
 }else if(Common.Asc(_first)==1776 && Common.Asc(_second)==1783) { 
_returnpos = (byte) (7);
 }else if(Common.Asc(_first)==1776 && Common.Asc(_second)==1784) { 
_returnpos = (byte) (8);
 }else if(Common.Asc(_first)==1776 && Common.Asc(_second)==1785) { 
_returnpos = (byte) (9);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1776) { 
_returnpos = (byte) (10);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1777) { 
_returnpos = (byte) (11);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1778) { 
_returnpos = (byte) (12);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1779) { 
_returnpos = (byte) (13);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1780) { 
_returnpos = (byte) (14);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1781) { 
_returnpos = (byte) (15);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1782) { 
_returnpos = (byte) (16);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1783) { 
_returnpos = (byte) (17);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1784) { 
_returnpos = (byte) (18);
 }else if(Common.Asc(_first)==1777 && Common.Asc(_second)==1785) { 
_returnpos = (byte) (19);
 }else if(Common.Asc(_first)==1778 && Common.Asc(_second)==1776) { 
_returnpos = (byte) (20);
 }else if(Common.Asc(_first)==1778 && Common.Asc(_second)==1777) { 
_returnpos = (byte) (21);
 }else if(Common.Asc(_first)==1778 && Common.Asc(_second)==1778) { 
_returnpos = (byte) (22);
 }else if(Common.Asc(_first)==1778 && Common.Asc(_second)==1779) { 
_returnpos = (byte) (23);
 }else if(Common.Asc(_first)==1778 && Common.Asc(_second)==1780) { 
_returnpos = (byte) (24);
 }else if(Common.Asc(_first)==1786 && Common.Asc(_second)==1786) { 
_returnpos = (byte) (0);
 }else {
_returnpos = (byte) (0);
 };
 };
return _returnpos;
}
}
