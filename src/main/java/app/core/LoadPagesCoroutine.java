package app.core;

import androidx.lifecycle.ViewModelKt;

import app.symeza.kdb.network.response.GetAllPagesResponseList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import viewmodel.PagesUpdateCoroutine;
import viewmodel.PagesViewModel;

/**
 * Coroutine body that passes the pages response on to the view model's own scope.
 */
public final class LoadPagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewModelHolder viewModelHolder;
    public final GetAllPagesResponseList response;

    public LoadPagesCoroutine(ViewModelHolder containerId, GetAllPagesResponseList response, Continuation cont) {
        super(2, cont);
        this.viewModelHolder = containerId;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation cont) {
        // Each invocation needs a fresh instance because a suspend lambda keeps its state per
        // continuation.
        return new LoadPagesCoroutine(this.viewModelHolder, this.response, cont);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        return ((LoadPagesCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        PagesViewModel mainViewModel = (PagesViewModel) this.viewModelHolder.getViewModel();
        GetAllPagesResponseList data = this.response;
        // The update runs as a PagesUpdateCoroutine built with the view model's scope, not the
        // scope this coroutine received.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PagesUpdateCoroutine(mainViewModel, data, null));
        // Returns Unit directly and never the suspended marker, so this body completes in one
        // step.
        return Unit.INSTANCE;
    }
}
