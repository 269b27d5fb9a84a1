package group.flowbird.transit.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.lordeno.sdk.LordenoProxy;

/**
 * Injects the field TransitTicketBuyPassCartViewModel declares: the LordenoProxy the cart uses to
 * pass the MaaS flag to the ticketing SDK. The inherited fields go through the
 * MediaHandlerViewModel and CreateBasketViewModel injectors.
 */
@DaggerGenerated
public final class TransitTicketBuyPassCartViewModel_MembersInjector {
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel.ticketingSdk")
  public static void injectTicketingSdk(TransitTicketBuyPassCartViewModel instance,
      LordenoProxy ticketingSdk) {
    instance.ticketingSdk = ticketingSdk;
  }
}
