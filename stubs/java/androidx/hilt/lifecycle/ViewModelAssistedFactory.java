// Small replacement of androidx.hilt.lifecycle.ViewModelAssistedFactory (the 1.0.0 alpha is not
// served), written from the generated DownloadViewModel_AssistedFactory/_HiltModule: makes a
// ViewModel from its SavedStateHandle.
package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
