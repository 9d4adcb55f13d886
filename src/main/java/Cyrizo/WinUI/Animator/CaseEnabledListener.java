/*
 * Mirrors the model's cases-enabled flag in isCaseVisible, reading it once on construction and
 * again each time the model reports that the active situation changed.
 */
package Cyrizo.WinUI.Animator;

import javafx.beans.property.SimpleBooleanProperty;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

class CaseEnabledListener  {
    SimpleBooleanProperty isCaseVisible = new SimpleBooleanProperty();
    IModel model;

    public CaseEnabledListener(IModel model) {

        this.model = model;

        model.addListener(new ModelListenerAdapter() {
            public void situationActiveChanged()  {
                isCaseVisible.set(CaseEnabledListener.this.model.getAreCasesEnabled());
            }
        });

        isCaseVisible.set(model.getAreCasesEnabled());
    }
}
