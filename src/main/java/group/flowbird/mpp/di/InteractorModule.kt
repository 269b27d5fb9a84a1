/*
 * Satisfies every ParkingInteractor request with ParkingInteractorImpl, which the graph must
 * itself be able to construct.
 */
package group.flowbird.mpp.di

import dagger.Binds
import dagger.Module

import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingInteractorImpl

@Module
interface InteractorModule {
    @Binds
    fun bindsParkingInteractor(impl: ParkingInteractorImpl): ParkingInteractor
}
