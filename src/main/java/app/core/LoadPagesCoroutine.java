/*
 * A coroutine body that takes the PagesViewModel from the holder and starts a PagesUpdateCoroutine
 * for the given pages response inside that view model's scope. create builds a fresh copy bound to
 * a new continuation, invoke runs that copy at once, and invokeSuspend does the work.
 */
package app.core;

import androidx.lifecycle.ViewModelKt;

import app.symeza.kdb.network.response.GetAllPagesResponseList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import viewmodel.PagesUpdateCoroutine;
import viewmodel.PagesViewModel;

public final class LoadPagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelHolder viewModelHolder;
    public final GetAllPagesResponseList response;

    public LoadPagesCoroutine(ViewModelHolder viewModelHolder, GetAllPagesResponseList response, Continuation cont) {
        // Arity 2 matches the Function2 shape of a scope plus a continuation.
        super(2, cont);
        this.viewModelHolder = viewModelHolder;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation cont) {
        return new LoadPagesCoroutine(this.viewModelHolder, this.response, cont);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadPagesCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows if the resumed value carries a failure. The cast below throws if the
        // holder's view model is not a PagesViewModel.
        ResultKt.throwOnFailure(obj);
        PagesViewModel viewModel = (PagesViewModel) this.viewModelHolder.getViewModel();
        // launch returns straight away, so this body finishes before the update runs. The update
        // is cancelled along with the view model's scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagesUpdateCoroutine(viewModel, this.response, null));
        return Unit.INSTANCE;
    }
}
