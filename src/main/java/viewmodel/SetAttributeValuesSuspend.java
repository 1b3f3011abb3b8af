/*
 * A coroutine body that publishes the captured attribute values to the view model's attributes
 * LiveData and finishes with Unit. create copies the captured view model and values into a fresh
 * instance for each run. invoke builds that instance and runs it at once, with no suspension point
 * in between.
 */
package viewmodel;

import app.symeza.kdb.network.models.AttributeValues;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SetAttributeValuesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

   public SetAttributeValuesSuspend(AttributeViewModel viewModel, AttributeValues values, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.values = values;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SetAttributeValuesSuspend(this.viewModel, this.values, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SetAttributeValuesSuspend)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows the failure if the resumed result carries one, before any value is set.
      ResultKt.throwOnFailure(result);
      this.viewModel.attributes.setValue(this.values);
      return Unit.INSTANCE;
   }

   public final AttributeViewModel viewModel;
   public final AttributeValues values;
}
