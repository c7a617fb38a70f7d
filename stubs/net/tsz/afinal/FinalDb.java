// Stand-in for afinal's FinalDb (net.tsz.afinal): stores entity objects in Android's SQLite, one
// table per class (@Table name, else the class name with '_' for '.'), one column per plain field
// (@Property/@Id column, else the field name; @Transient and static fields are left out). The key is
// the @Id field, else a field named "id" or "_id"; an int/long key is given by SQLite on save.
package net.tsz.afinal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

public class FinalDb {
	private static final String TAG = "FinalDb";
	private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();

	private final Context app;
	private final SQLiteOpenHelper helper;
	private final boolean debug;
	private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

	private FinalDb(Context context, String dbName, int version, boolean debug) {
		this.debug = debug;
		this.app = context.getApplicationContext();
		this.helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// a new version starts from empty tables, which are made again on first use
				Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name!='android_metadata'", null);
				List<String> names = new ArrayList<String>();
				while (c.moveToNext()) {
					names.add(c.getString(0));
				}
				c.close();
				for (String name : names) {
					db.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
				}
			}
		};
	}

	public static FinalDb create(Context context, String dbName, boolean isDebug) {
		return create(context, dbName, 1, isDebug);
	}

	public static synchronized FinalDb create(Context context, String dbName, int dbVersion, boolean isDebug) {
		FinalDb db = instances.get(dbName);
		if (db == null || db.app != context.getApplicationContext()) {
			db = new FinalDb(context, dbName, dbVersion, isDebug);
			instances.put(dbName, db);
		}
		return db;
	}

	/** Makes the table of the class if it is not there yet. */
	public synchronized void checkTableExist(Class<?> clazz) {
		if (checkedTables.contains(clazz)) {
			return;
		}
		EntityInfo info = EntityInfo.of(clazz);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(info.table).append("\" (");
		boolean first = true;
		for (int i = 0; i < info.fields.size(); i++) {
			Field f = info.fields.get(i);
			if (!first) {
				sql.append(", ");
			}
			first = false;
			sql.append('"').append(info.columns.get(i)).append("\" ").append(sqlType(f.getType()));
			if (f == info.idField) {
				sql.append(isIntegerKey(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		sql.append(')');
		exec(sql.toString());
		checkedTables.add(clazz);
	}

	/**
	 * Writes the generated key back into an int or long key field, which the library's save does
	 * not do (only its saveBindId does).
	 */
	public void save(Object entity) {
		checkTableExist(entity.getClass());
		EntityInfo info = EntityInfo.of(entity.getClass());
		ContentValues values = new ContentValues();
		try {
			for (int i = 0; i < info.fields.size(); i++) {
				Field f = info.fields.get(i);
				Object v = f.get(entity);
				if (f == info.idField && isIntegerKey(f) && (v == null || ((Number) v).longValue() == 0)) {
					continue;
				}
				put(values, info.columns.get(i), v);
			}
			if (debug) {
				Log.d(TAG, "insert into " + info.table + " " + values);
			}
			long rowId = helper.getWritableDatabase().insert("\"" + info.table + "\"", null, values);
			if (rowId != -1 && info.idField != null && isIntegerKey(info.idField)) {
				Class<?> t = info.idField.getType();
				if (t == int.class || t == Integer.class) {
					info.idField.set(entity, (int) rowId);
				} else {
					info.idField.set(entity, rowId);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return findAllBySql(clazz, "SELECT * FROM \"" + EntityInfo.of(clazz).table + "\"");
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		return findAllByWhere(clazz, strWhere, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
		String sql = "SELECT * FROM \"" + EntityInfo.of(clazz).table + "\"";
		if (!TextUtils.isEmpty(strWhere)) {
			sql += " WHERE " + strWhere;
		}
		if (!TextUtils.isEmpty(orderBy)) {
			sql += " ORDER BY " + orderBy;
		}
		return findAllBySql(clazz, sql);
	}

	public <T> List<T> findAllBySql(Class<T> clazz, String sql) {
		checkTableExist(clazz);
		if (debug) {
			Log.d(TAG, sql);
		}
		EntityInfo info = EntityInfo.of(clazz);
		ArrayList<T> list = new ArrayList<T>();
		Cursor c = helper.getReadableDatabase().rawQuery(sql, null);
		try {
			while (c.moveToNext()) {
				T entity = newInstance(clazz);
				for (int i = 0; i < info.fields.size(); i++) {
					int index = c.getColumnIndex(info.columns.get(i));
					if (index >= 0 && !c.isNull(index)) {
						read(info.fields.get(i), entity, c, index);
					}
				}
				list.add(entity);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	public void deleteById(Class<?> clazz, Object id) {
		checkTableExist(clazz);
		EntityInfo info = EntityInfo.of(clazz);
		String key = info.idField != null ? "\"" + info.columns.get(info.fields.indexOf(info.idField)) + "\"" : "rowid";
		exec("DELETE FROM \"" + info.table + "\" WHERE " + key + "=?", String.valueOf(id));
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		checkTableExist(clazz);
		String sql = "DELETE FROM \"" + EntityInfo.of(clazz).table + "\"";
		if (!TextUtils.isEmpty(strWhere)) {
			sql += " WHERE " + strWhere;
		}
		exec(sql);
	}

	public void deleteAll(Class<?> clazz) {
		deleteByWhere(clazz, null);
	}

	private void exec(String sql, Object... args) {
		if (debug) {
			Log.d(TAG, sql);
		}
		helper.getWritableDatabase().execSQL(sql, args);
	}

	private static boolean isIntegerKey(Field f) {
		Class<?> t = f.getType();
		return t == int.class || t == Integer.class || t == long.class || t == Long.class;
	}

	private static String sqlType(Class<?> t) {
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
				|| t == Short.class || t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		return "TEXT";
	}

	private static void put(ContentValues values, String column, Object v) {
		if (v == null) {
			values.putNull(column);
		} else if (v instanceof Boolean) {
			values.put(column, ((Boolean) v) ? 1 : 0);
		} else if (v instanceof Integer || v instanceof Long || v instanceof Short) {
			values.put(column, ((Number) v).longValue());
		} else if (v instanceof Float || v instanceof Double) {
			values.put(column, ((Number) v).doubleValue());
		} else {
			values.put(column, v.toString());
		}
	}

	private static void read(Field f, Object entity, Cursor c, int index) throws IllegalAccessException {
		Class<?> t = f.getType();
		if (t == String.class) {
			f.set(entity, c.getString(index));
		} else if (t == int.class || t == Integer.class) {
			f.set(entity, c.getInt(index));
		} else if (t == long.class || t == Long.class) {
			f.set(entity, c.getLong(index));
		} else if (t == short.class || t == Short.class) {
			f.set(entity, c.getShort(index));
		} else if (t == boolean.class || t == Boolean.class) {
			f.set(entity, c.getInt(index) != 0);
		} else if (t == float.class || t == Float.class) {
			f.set(entity, c.getFloat(index));
		} else if (t == double.class || t == Double.class) {
			f.set(entity, c.getDouble(index));
		}
	}

	private static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> ctor = clazz.getDeclaredConstructor();
			ctor.setAccessible(true);
			return ctor.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("no empty constructor in " + clazz.getName(), e);
		}
	}

	/** Table, columns and key of an entity class. */
	private static class EntityInfo {
		private static final Map<Class<?>, EntityInfo> cache = new HashMap<Class<?>, EntityInfo>();

		String table;
		final List<Field> fields = new ArrayList<Field>();
		final List<String> columns = new ArrayList<String>();
		Field idField;

		static synchronized EntityInfo of(Class<?> clazz) {
			EntityInfo info = cache.get(clazz);
			if (info == null) {
				info = new EntityInfo();
				Table table = clazz.getAnnotation(Table.class);
				info.table = table != null && table.name().length() > 0 ? table.name() : clazz.getName().replace('.', '_');
				Field byName = null;
				for (Class<?> k = clazz; k != null && k != Object.class; k = k.getSuperclass()) {
					for (Field f : k.getDeclaredFields()) {
						int mod = f.getModifiers();
						if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Transient.class)
								|| f.isSynthetic() || !isStored(f.getType())) {
							continue;
						}
						f.setAccessible(true);
						String column = f.getName();
						Id id = f.getAnnotation(Id.class);
						Property property = f.getAnnotation(Property.class);
						if (id != null) {
							info.idField = f;
							if (id.column().length() > 0) {
								column = id.column();
							}
						} else if (property != null && property.column().length() > 0) {
							column = property.column();
						}
						if (byName == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
							byName = f;
						}
						info.fields.add(f);
						info.columns.add(column);
					}
				}
				// A class with no key field is accepted here, and deleteById then matches on
				// rowid; the library refuses such a class with a DbException.
				if (info.idField == null) {
					info.idField = byName;
				}
				cache.put(clazz, info);
			}
			return info;
		}

		/**
		 * Date and char fields are never stored here, though the library keeps java.util.Date
		 * fields as columns.
		 */
		private static boolean isStored(Class<?> t) {
			return t.isPrimitive() && t != char.class && t != byte.class || t == String.class || t == Integer.class
					|| t == Long.class || t == Short.class || t == Boolean.class || t == Float.class || t == Double.class;
		}
	}
}
