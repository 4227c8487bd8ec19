/*
 * Keeps a SQLite table of news entries keyed by id. _initialize opens or creates the database and
 * the table, and it must run before the other methods because _sql is null until then.
 * _find_news_id reports whether an id is stored, and _add_news inserts the row for an id or
 * overwrites it.
 */
package idea.Game.Chaharbarg_Inapp;

import anywheresoftware.b4a.BA;

public class newsdb {
private BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public android.database.sqlite.SQLiteDatabase _sql = null;
public boolean IsInitialized() {
return ba != null;
}
// the news already shown are kept in Android/Data_Apps/news.db, made on the first run
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android/Data_Apps");
_sql = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Android/Data_Apps/news.db"),null);
_sql.execSQL("CREATE TABLE IF NOT EXISTS news (id TEXT PRIMARY KEY, title TEXT, text TEXT, link TEXT)");
ba = _ba;
return "";
}
public boolean  _find_news_id(String _id) throws Exception{
// The id is a bound parameter, so quotes in it are matched literally. The cursor is closed in
// finally even if moveToFirst throws.
android.database.Cursor _cur = _sql.rawQuery("SELECT id FROM news WHERE id = ?",new String[] {_id});
try {
return _cur.moveToFirst();
 } finally {
_cur.close();
 }
}
public String  _add_news(String _id,String _title,String _text,String _link) throws Exception{
// INSERT OR REPLACE means adding the same id twice leaves one row, holding the latest title, text
// and link.
_sql.execSQL("INSERT OR REPLACE INTO news (id, title, text, link) VALUES (?, ?, ?, ?)",new Object[] {_id,_title,_text,_link});
return "";
}
public String  _getpackagename() throws Exception{
return anywheresoftware.b4a.keywords.Common.Application.getPackageName();
}
}
