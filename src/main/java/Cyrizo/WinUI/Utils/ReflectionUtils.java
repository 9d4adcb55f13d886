package Cyrizo.WinUI.Utils;

import java.lang.reflect.Field;

public class ReflectionUtils
{
	// reads a field, private or not, declared by the class
	public static Object forceFieldCall(Class<?> declaringClass, String fieldName, Object target)
	{
		try
		{
			Field field = declaringClass.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(target);
		} catch (ReflectiveOperationException e)
		{
			throw new RuntimeException("Cannot read " + fieldName + " of " + declaringClass.getName(), e);
		}
	}
}
