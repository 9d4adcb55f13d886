/*
 * Produces JavaFX string bindings that format a number with the model's decimal places and
 * exponential threshold. Each binding depends on both the value and a shared counter. The model
 * listener bumps that counter on the FX thread whenever either setting changes, so every binding
 * made here recomputes with the new settings.
 */
package Cyrizo.WinUI.Animator.Utils;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ObservableNumberValue;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;
import cyrizo.core.model.engine.Value;

// texts of values written with the model's decimal places and exponential threshold, rewritten when these change
public class ValueFormatter
{
	private final IModel model;
	/**
	 * Its value carries no meaning; only its changes matter, as the signal that invalidates the
	 * bindings.
	 */
	private final IntegerProperty formatChanges = new SimpleIntegerProperty();

	public ValueFormatter(IModel model)
	{
		this.model = model;
		model.addListener(new ModelListenerAdapter()
		{
			public void decimalPlacesChanged()
			{
				formatChanged();
			}

			public void exponentialThresholdChanged()
			{
				formatChanged();
			}
		});
	}

	private void formatChanged()
	{
		// The increment is posted to the JavaFX application thread, where the bound texts are
		// read.
		Platform.runLater(() -> formatChanges.set(formatChanges.get() + 1));
	}

	public StringBinding createFormattedStringBinding(final ObservableNumberValue value)
	{
		return Bindings.createStringBinding(
				() -> Value.synchronizedFormat(value.doubleValue(), model.getDecimalPlaces(), model.getExponentialThreshold()), value, formatChanges);
	}
}
