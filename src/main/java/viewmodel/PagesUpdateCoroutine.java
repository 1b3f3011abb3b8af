/*
 * A suspend block that sets the view model's pages to one response. create copies the view model
 * and the response into a new instance bound to the given continuation. invoke makes that instance
 * and runs its body at once with Unit.
 */
package viewmodel;

import app.symeza.kdb.network.response.GetAllPagesResponseList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that publishes the pages response on the view model's pages.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PagesUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public PagesUpdateCoroutine(PagesViewModel viewModel, GetAllPagesResponseList response, Continuation completion) {
      // Arity 2: a scope and a continuation.
      super(2, completion);
      this.viewModel = viewModel;
      this.response = response;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PagesUpdateCoroutine(this.viewModel, this.response, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((PagesUpdateCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows when the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(result);
      // setValue must run on the main thread, so the block must be started there.
      this.viewModel.pages.setValue(this.response);
      return Unit.INSTANCE;
   }

   public final PagesViewModel viewModel;
   public final GetAllPagesResponseList response;
}
