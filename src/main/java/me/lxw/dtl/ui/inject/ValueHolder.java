/*
 * Wraps one element of an event annotation's value array for ViewInjector; equality follows the
 * wrapped value, with two null values counted equal.
 */
package me.lxw.dtl.ui.inject;

public class ValueHolder {
	public Object value;

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof ValueHolder))
			return false;
		ValueHolder that = (ValueHolder) o;
		if (value == null) {
			if (that.value != null)
				return false;
		} else {
			return value.equals(that.value);
		}
		return true;
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

}
