/*
 * A DialogueFactory whose four dialog-creation overrides all return null, so no dialog is ever
 * built and any caller using the returned DialogueHandle must check it for null first.
 */
package fr.pcsoft.wdjava.framework.cache;

import fr.pcsoft.wdjava.framework.dialogue.DialogueFactory;
import fr.pcsoft.wdjava.framework.dialogue.DialogueHandle;
import fr.pcsoft.wdjava.framework.ihm.ParentComponent;

import java.io.File;

public class NullDialogFactory extends DialogueFactory {
    @Override
    public DialogueHandle createFileDialog(File directory, File selectedFile) {
        return null;
    }

    @Override
    public DialogueHandle createSelectionDialog(String msg, String title, String option1, String option2, String option3,  int options) {
        return null;
    }

    @Override
    public DialogueHandle createDialog(ParentComponent aInitiator, String msg, String option1, String option2, String option3) {
        return null;
    }

    @Override
    public DialogueHandle createProgressDialog(String title, String msg, String option1, String option2, String option3, int currentStep) {
        return null;
    }
}
