/*
 * Supplies the repositories as @Singleton bindings, so each is built once per component and shared
 * by every injectee. Three of them take the injected FlowbirdDB, and PaymentMethodsRepository also
 * takes FlowbirdRepository. The remaining five need no arguments, so their construction does not
 * depend on other bindings.
 */
package group.flowbird.mpp.di

import dagger.Module
import dagger.Provides

import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.repository.CustomerRepository
import group.flowbird.mpp.repository.FineRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository
import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository
import group.flowbird.mpp.repository.product_order.CartRepository

import javax.inject.Singleton

@Module
class RepositoryModule {
    @[Provides Singleton]
    fun fineRepository(): FineRepository {
        return FineRepository()
    }

    @[Provides Singleton]
    fun provideBookmarkRepository(flowbirdDB: FlowbirdDB): BookMarkRepository {
        return BookMarkRepository(flowbirdDB)
    }

    @[Provides Singleton]
    fun provideCartRepository(): CartRepository {
        return CartRepository()
    }

    @[Provides Singleton]
    fun provideCustomerRepository(): CustomerRepository {
        return CustomerRepository()
    }

    @[Provides Singleton]
    fun provideParkbeeRepository(): ParkbeeSessionRepository {
        return ParkbeeSessionRepository()
    }

    @[Provides Singleton]
    /**
     * FlowbirdDB and FlowbirdRepository must both be bound in the graph or the component fails to
     * compile. Because the result is cached, both arguments are resolved only on the first
     * request.
     */
    fun providePaymentMethodsRepository(flowbirdDB: FlowbirdDB, flowbirdRepository: FlowbirdRepository): PaymentMethodsRepository {
        return PaymentMethodsRepository(flowbirdDB, flowbirdRepository)
    }

    @[Provides Singleton]
    fun providePedestrianRepository(): PedestrianDoorRepository {
        return PedestrianDoorRepository()
    }

    @[Provides Singleton]
    fun provideVehicleRepository(flowbirdDB: FlowbirdDB): VehicleRepository {
        return VehicleRepository(flowbirdDB)
    }
}
