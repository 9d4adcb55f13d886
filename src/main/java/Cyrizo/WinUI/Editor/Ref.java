package Cyrizo.WinUI.Editor;

// a value that a called method can change
public class Ref<T> {
	private T value;

	public Ref(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
