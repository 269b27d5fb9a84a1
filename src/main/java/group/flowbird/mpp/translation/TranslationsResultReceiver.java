/*
 * Forwards results sent by the translation service to a single listener set through setReceiver;
 * results arriving while no listener is set are dropped.
 */
package group.flowbird.mpp.translation;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class TranslationsResultReceiver extends ResultReceiver {
  /**
   * Create a new ResultReceive to receive results.
   */
  public TranslationsResultReceiver(Handler handler) {
    super(handler);
  }

  private Receiver receiver;

  public void setReceiver(Receiver receiver) {
    this.receiver = receiver;
  }

  public interface Receiver {
    void onReceiveResult(int resultCode, Bundle resultData);
  }

  @Override
  protected void onReceiveResult(int resultCode, Bundle resultData) {
    // The field is read once, so the null check and the call use the same listener.
    Receiver receiver = this.receiver;
    if (receiver != null) {
      receiver.onReceiveResult(resultCode, resultData);
    }
  }
}
