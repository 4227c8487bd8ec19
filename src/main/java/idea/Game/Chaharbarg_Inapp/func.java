/*
 * Shared static helpers for the game's screens: button backgrounds, bitmap scaling,
 * character-shift string transforms, device and SIM identifiers, permission checks, network
 * reachability and purchase-record checks. The purchase path runs from check_buy through
 * getdualsim, get_device_id or get_uniqueid into coders, then compares each derived string with
 * the content of a file in internal storage. These methods reach main's runtimepermission and
 * uniqueid through mostCurrent. The static _s is the output buffer for every string transform, and
 * _new and _destrect are reused by each resize_bitmap call.
 */
package idea.Game.Chaharbarg_Inapp;

import anywheresoftware.b4a.BA;

public class func {
/**
 * Single instance through which the static methods reach main's fields.
 */
private static func mostCurrent = new func();
/**
 * Reset to empty at the start of each transform, which then appends one character per step;
 * concurrent calls would interleave into the same buffer.
 */
public static String _s = "";
/**
 * resize_bitmap reinitializes and returns this same wrapper every time, so results from earlier
 * calls share it.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _new = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _destrect = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public idea.Game.Chaharbarg_Inapp.main _main = null;
public idea.Game.Chaharbarg_Inapp.form2 _form2 = null;
public idea.Game.Chaharbarg_Inapp.payment_inapp _payment_inapp = null;
public idea.Game.Chaharbarg_Inapp.help_form _help_form = null;
public idea.Game.Chaharbarg_Inapp.online_news _online_news = null;
public idea.Game.Chaharbarg_Inapp.get_price_service _get_price_service = null;
public idea.Game.Chaharbarg_Inapp.about _about = null;
public idea.Game.Chaharbarg_Inapp.pause_act _pause_act = null;
public idea.Game.Chaharbarg_Inapp.httputils2service _httputils2service = null;
/**
 * A code module has no instance object, so this always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Builds a StateListDrawable from two bitmaps and sets it as the button background; returns an
 * empty string as every sub here does.
 */
public static String  _btn_style(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _btn,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _normal,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pressed) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _norm_bd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pressed_bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _states = null;
_norm_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_norm_bd.Initialize((android.graphics.Bitmap)(_normal.getObject()));
_pressed_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pressed_bd.Initialize((android.graphics.Bitmap)(_pressed.getObject()));
_states = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_states.Initialize();
// Order matters because a StateListDrawable uses the first matching entry. Enabled and not pressed
// gets the normal image, the next entry (any enabled) therefore only catches the pressed case, and
// disabled falls through to the last entry.
_states.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_norm_bd.getObject());
_states.AddState2(new int[]{android.R.attr.state_enabled},_pressed_bd.getObject());
// a disabled button shows the normal image
_states.AddState2(new int[]{-android.R.attr.state_enabled},_norm_bd.getObject());
_btn.setBackground((android.graphics.drawable.Drawable)(_states.getObject()));
return "";
}
/**
 * Returns true when a stored record matches an identifier derived from this device. With a
 * non-blank uniqueid, only check.bal is compared, against the coded uniqueid. Otherwise the SIM
 * list picks the comparison: size 0 uses the coded device id, and size 2 tries each coded slot id.
 * check1.rs is tried first, then check.bal. Any other case returns false.
 */
public static boolean  _check_buy(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
if (mostCurrent._main._uniqueid.trim().length()>0) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal")) { 
// The file must hold the transformed form produced by coders, not the raw identifier.
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal")).equals(_get_uniqueid(_ba))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 }else {
_list = new anywheresoftware.b4a.objects.collections.List();
// The list created just above is discarded in favor of getdualsim's result; because getdualsim
// pads a single id to two entries, its lists reach here with size 0 or 2.
_list = _getdualsim(_ba);
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check1.rs")) { 
if (_list.getSize()==0) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check1.rs")).equals(_get_device_id(_ba))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_list.getSize()==2) { 
// Either slot matching is enough, so a record written for one SIM still matches after the other
// SIM changes.
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check1.rs")).equals(_coders(_ba,BA.ObjectToString(_list.Get((int) (0)))))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check1.rs")).equals(_coders(_ba,BA.ObjectToString(_list.Get((int) (1)))))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
// Fallback file, checked with the same size-0 and size-2 rules as check1.rs.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal")) { 
if (_list.getSize()==0) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal")).equals(_get_device_id(_ba))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_list.getSize()==2) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal")).equals(_coders(_ba,BA.ObjectToString(_list.Get((int) (0)))))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"check.bal")).equals(_coders(_ba,BA.ObjectToString(_list.Get((int) (1)))))) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Creates android and android/data_apps under the external root, storing any failure as the last
 * exception instead of throwing. It then returns true only if android/data_apps/check.bal exists
 * and equals the coded device id.
 */
public static boolean  _check_version(anywheresoftware.b4a.BA _ba) throws Exception{
try { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"android"))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"android");
 };
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"android/data_apps"))) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"android/data_apps");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e); };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"android/data_apps/check.bal")) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"android/data_apps/check.bal")).equals(_get_device_id(_ba))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Undoes encoders: encoders maps code 53 to 300, and this maps 300 back to 53. Empty input returns
 * an empty string.
 */
public static String  _coders(anywheresoftware.b4a.BA _ba,String _in) throws Exception{
int _a = 0;
_s = "";
// shifts every character code down by 247
final int limit = _in.length();
for (_a = 1 ; _a <= limit; _a++) {
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_mid(_ba,_in,_a,(int) (1))))-247));
 }
return _s;
}
/**
 * Returns the raw device id. If reading it throws and READ_PHONE_STATE is granted, the result is
 * the marker Imei1IsNull; without that permission it is empty.
 */
public static String  _device_id(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneId _pi = null;
try { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneId();
return _pi.GetDeviceId();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
if (mostCurrent._main._runtimepermission.Check("android.permission.READ_PHONE_STATE")) { 
// Only when no uniqueid is set is a second read attempted; if it throws too, an error dialog is
// shown and the application exits.
if (mostCurrent._main._runtimepermission != null && mostCurrent._main._uniqueid.trim().length()==0) { 
try { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneId();
_pi.GetDeviceId();
 } 
       catch (Exception ex) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(ex);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("خرید در دستگاه شما ممکن نیست!"),BA.ObjectToCharSequence("خطا"),"تایید","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
// Returned whether or not the retry succeeded; the retry's value is not used, only whether it
// throws.
return "Imei1IsNull";
 }else {
return "";
 }
 }
}
/**
 * Raises each character code by 247, so code 53 becomes 300; coders reverses it.
 */
public static String  _encoders(anywheresoftware.b4a.BA _ba,String _in) throws Exception{
int _a = 0;
_s = "";
// shifts every character code up by 247
final int limit = _in.length();
for (_a = 1 ; _a <= limit; _a++) {
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_mid(_ba,_in,_a,(int) (1))))+247));
 }
return _s;
}
/**
 * Same flow as device_id, but the id and the Imei1IsNull marker pass through coders, so they
 * compare directly with stored records.
 */
public static String  _get_device_id(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneId _pi = null;
try { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneId();
return _coders(_ba,_pi.GetDeviceId());
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
if (mostCurrent._main._runtimepermission.Check("android.permission.READ_PHONE_STATE")) { 
if (mostCurrent._main._uniqueid.trim().length()==0) { 
try { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneId();
_pi.GetDeviceId();
 } 
       catch (Exception ex) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(ex);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("خرید در دستگاه شما ممکن نیست!"),BA.ObjectToCharSequence("خطا"),"تایید","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
return _coders(_ba,"Imei1IsNull");
 }else {
return "";
 }
 }
}
/**
 * Concatenates model, product and SDK level, then strips spaces: model "AB 12", product "xy" and
 * SDK 29 give "AB12xy29".
 */
public static String  _get_model_product_sdk(anywheresoftware.b4a.BA _ba) throws Exception{
String _str = "";
int _a = 0;
_str = anywheresoftware.b4a.phone.Phone.getModel()+anywheresoftware.b4a.phone.Phone.getProduct()+BA.NumberToString(anywheresoftware.b4a.phone.Phone.getSdkVersion());
_s = "";
// drops all spaces
final int limit = _str.length();
for (_a = 1 ; _a <= limit; _a++) {
if ((_mid(_ba,_str,_a,(int) (1))).equals(" ") == false) { 
_s = _s+_mid(_ba,_str,_a,(int) (1));
 };
 }
return _s;
}
/**
 * Date-time fields are appended without zero padding, so different times can give the same digits:
 * month 1 with day 12 and month 11 with day 2 both yield "112". The trailing Rnd value lies
 * between 1 and 49999.
 */
public static String  _get_rnd_link(anywheresoftware.b4a.BA _ba) throws Exception{
String _str = "";
_str = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetYear(anywheresoftware.b4a.keywords.DateTime.getNow()))+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetMonth(anywheresoftware.b4a.keywords.DateTime.getNow()))+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.DateTime.getNow()))+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetHour(anywheresoftware.b4a.keywords.DateTime.getNow()))+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetMinute(anywheresoftware.b4a.keywords.DateTime.getNow()))+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetSecond(anywheresoftware.b4a.keywords.DateTime.getNow()));
_str = _str+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (50000)));
return _str;
}
/**
 * Position 1 is raised by 239 and position 2 by 247, so "55" (codes 53, 53) becomes codes 292 and
 * 300. set_string reverses this.
 */
public static String  _get_string(anywheresoftware.b4a.BA _ba,String _str) throws Exception{
int _a = 0;
_s = "";
// even positions shift up by 247, odd positions by 239
final int limit = _str.length();
for (_a = 1 ; _a <= limit; _a++) {
if (_a %2==0) { 
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_mid(_ba,_str,_a,(int) (1))))+247));
 }else {
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_mid(_ba,_str,_a,(int) (1))))+239));
 };
 }
return _s;
}
/**
 * Coded form of main's uniqueid, as stored in check.bal.
 */
public static String  _get_uniqueid(anywheresoftware.b4a.BA _ba) throws Exception{
return _coders(_ba,mostCurrent._main._uniqueid);
}
/**
 * Returns null when permissions1 reports missing permissions (that call also prompts). Otherwise
 * it returns up to two device ids, padded so the size is 0 or 2. If collection throws, it returns
 * two marker entries when phone permission is granted, and null otherwise.
 */
public static anywheresoftware.b4a.objects.collections.List  _getdualsim(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _simlist = null;
anywheresoftware.b4a.phone.Phone.PhoneId _p = null;
String _imei1 = "";
String _imei2 = "";
com.reza.sh.imei.Imei _imei = null;
try { 
if (_permissions1(_ba)==anywheresoftware.b4a.keywords.Common.False) { 
_simlist = null;
 }else {
_simlist = new anywheresoftware.b4a.objects.collections.List();
_simlist.Initialize();
_p = new anywheresoftware.b4a.phone.Phone.PhoneId();
_imei2 = "";
_imei = new com.reza.sh.imei.Imei();
_imei.inintialize(_ba.processBA == null ? _ba : _ba.processBA);
// On a dual-SIM device, both slot ids are read; if either is null, the single device id is used
// instead.
if (_imei.isDualSIM()) { 
_imei1 = _imei.getimeiSIM1();
_imei2 = _imei.getimeiSIM2();
if (_imei1!= null && _imei2!= null) { 
// both slots report the same id: mark the second one as empty
if (_imei1.equals(_imei2)) { 
_imei2 = "khaali hast$";
 };
 }else {
// A null slot id falls back to the single device id, leaving imei2 empty.
_imei1 = _p.GetDeviceId();
 };
 }else {
_imei1 = _p.GetDeviceId();
 };
if (_imei1!= null && _imei1.trim().length()>0) { 
_simlist.Add((Object)(_imei1));
 };
// The second id is kept only when it is non-null, not the duplicate marker and not blank.
if (_imei2!= null && _imei2.equals("khaali hast$") == anywheresoftware.b4a.keywords.Common.False && _imei2.trim().length()>0) { 
_simlist.Add((Object)(_imei2));
 };
// Padding a lone id to two entries lets check_buy's size-2 branch cover single-SIM devices.
if (_simlist.getSize()==1) { 
_simlist.Add((Object)("Imei2IsNull"));};
 }
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
if (mostCurrent._main._runtimepermission.Check("android.permission.READ_PHONE_STATE")) { 
// Replaces anything collected before the failure with two markers, so callers still see size 2.
_simlist.Clear();
_simlist.Add((Object)("Imei1IsNull"));
_simlist.Add((Object)("Imei2IsNull"));
// Same exit path as device_id: with no uniqueid and a failing read, the dialog is shown and the
// app exits.
if (mostCurrent._main._uniqueid.trim().length()==0) { 
try { 
_p = new anywheresoftware.b4a.phone.Phone.PhoneId();
_p.GetDeviceId();
 } 
       catch (Exception ex) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(ex);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("خرید در دستگاه شما ممکن نیست!"),BA.ObjectToCharSequence("خطا"),"تایید","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
 }else {
_simlist = null;
 };
 };
return _simlist;
}
/**
 * Asks the library's connection test first. If it throws, the fallback requires a non-loopback IP
 * plus either mobile data CONNECTED or a non-loopback Wi-Fi IP. Any further failure returns false.
 */
public static boolean  _isconnected(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _a = null;
try { 
return new anywheresoftware.b4a.ariagplib.ARIAlib().TestInterntConnection();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
_p = new anywheresoftware.b4a.phone.Phone();
_a = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
try { 
// The port-0 server socket is used only to query local addresses.
_a.Initialize(_ba.processBA == null ? _ba : _ba.processBA,(int) (0),"");
if (_a.GetMyIP().equals("127.0.0.1") == false && (_p.GetDataState().equalsIgnoreCase("CONNECTED") || _a.GetMyWifiIP().equals("127.0.0.1")==false)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 } 
       catch (Exception ex) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(ex);
return anywheresoftware.b4a.keywords.Common.False;
 }
 }
}
/**
 * Java substring with 1-based start: mid("abc", 2, 1) is "b"; a start or length past the end
 * throws.
 */
public static String  _mid(anywheresoftware.b4a.BA _ba,String _st,int _start,int _num) throws Exception{
// 1-based substring of _num characters
return _st.substring(_start - 1, _start + _num - 1);
}
/**
 * Returns true only when phone-state and storage permissions are both granted, deleting 1.cz under
 * the external root on the way. Otherwise it shows an explanation dialog, requests both
 * permissions and returns false at once, so the grant outcome is not reflected in this call's
 * result.
 */
public static boolean  _permissions1(anywheresoftware.b4a.BA _ba) throws Exception{
if (mostCurrent._main._runtimepermission.Check("android.permission.READ_PHONE_STATE") && mostCurrent._main._runtimepermission.Check("android.permission.WRITE_EXTERNAL_STORAGE")) { 
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"1.cz")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"1.cz");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);};
return true;
 };
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("به منظور جلوگیری از تخلف در بازی و همچنین جهت پشتیبانی بهتر و حفاظت از اکانت شما ، خرید پکیج مورد نظر برای هر دستگاه از طریق شناسه یکتای تلفن همراه (IMEI) انجام می شود. برای استفاده از IMEI و بررسی صحت خرید شما باید دسترسی های Phone و Storage فعال شود و دسترسی تماس ها به همین خاطر درخواست داده می شود و این بازی هیچ گونه دسترسی به تماس ها ندارد."+"\n"+"در صورت عدم فعال سازی این دسترسی ها ، ورود به بازی ممکن نخواهد بود."),BA.ObjectToCharSequence("نیاز به دسترسی"),"ادامه","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
mostCurrent._main._runtimepermission.CheckAndRequest(_ba.processBA == null ? _ba : _ba.processBA,"android.permission.READ_PHONE_STATE");
mostCurrent._main._runtimepermission.CheckAndRequest(_ba.processBA != null ? _ba.processBA : _ba,"android.permission.WRITE_EXTERNAL_STORAGE");
return false;
}
/**
 * Same flow as permissions1, with coarse location added to the required and requested permissions
 * and a longer explanation dialog.
 */
public static boolean  _permissions11(anywheresoftware.b4a.BA _ba) throws Exception{
if (mostCurrent._main._runtimepermission.Check("android.permission.READ_PHONE_STATE") && mostCurrent._main._runtimepermission.Check("android.permission.WRITE_EXTERNAL_STORAGE") && mostCurrent._main._runtimepermission.Check("android.permission.ACCESS_COARSE_LOCATION")) { 
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"1.cz")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"1.cz");
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);};
return true;
 };
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("دسترسی به لوکیشن در اندرویدهای 6 و بالاتر برای ارتباط های بلوتوثی الزامی است...(اپلیکیشن SHAREit نیز برای ارتباط خود از این دسترسی استفاده می کند).\nهمچنین به منظور جلوگیری از تخلف در بازی و جهت پشتیبانی بهتر و حفاظت از اکانت شما ، خرید پکیج مورد نظر برای هر دستگاه از طریق شناسه یکتای تلفن همراه (IMEI) انجام می شود. برای استفاده از IMEI و بررسی صحت خرید شما باید دسترسی های Phone و Storage فعال شود و دسترسی تماس ها به همین خاطر درخواست داده می شود و این بازی هیچ گونه دسترسی به تماس ها ندارد."+"\n"+"در صورت عدم فعال سازی این دسترسی ها ، ورود به بازی ممکن نخواهد بود."),BA.ObjectToCharSequence("نیاز به دسترسی"),"ادامه","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
mostCurrent._main._runtimepermission.CheckAndRequest(_ba.processBA == null ? _ba : _ba.processBA,"android.permission.READ_PHONE_STATE");
mostCurrent._main._runtimepermission.CheckAndRequest(_ba.processBA == null ? _ba : _ba.processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
mostCurrent._main._runtimepermission.CheckAndRequest(_ba.processBA != null ? _ba.processBA : _ba,"android.permission.ACCESS_COARSE_LOCATION");
return false;
}
/**
 * Checks the same two permissions as permissions1, without prompting, requesting or touching
 * files.
 */
public static boolean  _permissions2(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _b = false;
_b = false;
if (mostCurrent._main._runtimepermission.Check("android.permission.READ_PHONE_STATE") && mostCurrent._main._runtimepermission.Check("android.permission.WRITE_EXTERNAL_STORAGE")) { 
_b = anywheresoftware.b4a.keywords.Common.True;
 };
return _b;
}
/**
 * Resets _s and creates fresh wrappers for _new and _destrect, which resize_bitmap initializes in
 * place.
 */
public static String  _process_globals() throws Exception{
_s = "";
_new = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
return "";
}
/**
 * Draws the source scaled by _scale and centered on a new mutable bitmap of the original size.
 * Below 1 it leaves a margin uncovered; above 1 the edges fall outside the canvas and are clipped.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _resize_bitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _drawable,float _scale) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv1 = null;
String _nw = "";
String _nh = "";
_cv1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_nw = BA.NumberToString(_drawable.getWidth()*_scale);
_nh = BA.NumberToString(_drawable.getHeight()*_scale);
_new.InitializeMutable(_drawable.getWidth(),_drawable.getHeight());
_cv1.Initialize2((android.graphics.Bitmap)(_new.getObject()));
// scaled image is centered on a canvas of the original size
_destrect.Initialize((int) ((_drawable.getWidth()-(double)(Double.parseDouble(_nw)))/(double)2),(int) ((_drawable.getHeight()-(double)(Double.parseDouble(_nh)))/(double)2),(int) ((_drawable.getWidth()+(double)(Double.parseDouble(_nw)))/(double)2),(int) ((_drawable.getHeight()+(double)(Double.parseDouble(_nh)))/(double)2));
_cv1.DrawBitmap((android.graphics.Bitmap)(_drawable.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_destrect.getObject()));
return _new;
}
/**
 * Reverses get_string: position 1 is lowered by 239 and position 2 by 247, so codes 292 and 300
 * return to "55".
 */
public static String  _set_string(anywheresoftware.b4a.BA _ba,String _str) throws Exception{
int _a = 0;
_s = "";
// even positions shift down by 247, odd positions by 239
final int limit = _str.length();
for (_a = 1 ; _a <= limit; _a++) {
if (_a %2==0) { 
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_mid(_ba,_str,_a,(int) (1))))-247));
 }else {
_s = _s+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_mid(_ba,_str,_a,(int) (1))))-239));
 };
 }
return _s;
}
/**
 * Height keeping the bitmap's aspect ratio: a 200x100 bitmap at width 50 gives 25. The division is
 * in double, so a zero width yields infinity or NaN rather than an exception.
 */
public static double  _setheight(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,double _width) throws Exception{
return (_b.getHeight()/(double)_b.getWidth())*_width;
}
/**
 * Width keeping the aspect ratio: a 200x100 bitmap at height 30 gives 60.
 */
public static double  _setwidth(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,double _height) throws Exception{
return (_b.getWidth()/(double)_b.getHeight())*_height;
}
}
