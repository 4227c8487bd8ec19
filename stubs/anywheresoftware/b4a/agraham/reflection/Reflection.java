// Stand-in for the Reflection library: calls a public method of Target by its name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	// type: "java.lang.boolean" or "java.lang.int" for the primitive types, else a class name
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> c = type.equals("java.lang.boolean") ? boolean.class : type.equals("java.lang.int") ? int.class : Class.forName(type);
		Object value = c == boolean.class ? Boolean.parseBoolean(arg) : c == int.class ? (Object) Integer.parseInt(arg) : arg;
		return Target.getClass().getMethod(method, c).invoke(Target, value);
	}
}
