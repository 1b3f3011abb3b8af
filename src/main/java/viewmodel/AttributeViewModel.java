/*
 * Holds attribute values as LiveData; setAttributeValues launches SetAttributeValuesSuspend in the
 * view model's scope.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.symeza.kdb.network.models.AttributeValues;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AttributeViewModel extends ViewModel {
    public final MutableLiveData<AttributeValues> attributes = new MutableLiveData<>();

    /** Publishes the values on attributes from the main dispatcher. */
    public void setAttributeValues(AttributeValues values) {
        // Uses the main dispatcher because LiveData's setValue must run on the main thread; the
        // launch is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new SetAttributeValuesSuspend(this, values, null));
    }
}
