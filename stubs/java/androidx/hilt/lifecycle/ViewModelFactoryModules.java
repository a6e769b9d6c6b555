// Small replacement of androidx.hilt.lifecycle.ViewModelFactoryModules (the 1.0.0 alpha is not
// served), written from the generated AppApplication_HiltComponents, which installs these modules in
// its activity and fragment components. The generated component takes its ViewModel factories from
// dagger.hilt's HiltViewModelFactory, so the modules contribute no bindings.
package androidx.hilt.lifecycle;

import dagger.Module;

public final class ViewModelFactoryModules {
    private ViewModelFactoryModules() {
    }

    @Module
    public abstract static class ActivityModule {
    }

    @Module
    public abstract static class FragmentModule {
    }
}
