/*
 * Maps ParkingRepository to ParkingRepositoryImpl as a @Singleton binding, so all requests for the
 * interface share one implementation per component.
 */
package group.flowbird.mpp.di

import dagger.Binds
import dagger.Module

import group.flowbird.mpp.parking.data.repository.ParkingRepository
import group.flowbird.mpp.parking.data.repository.ParkingRepositoryImpl

import javax.inject.Singleton

@Module
interface RepositoryModuleBinds {
    @[Binds Singleton]
    fun bindsParkingRepository(impl: ParkingRepositoryImpl): ParkingRepository
}
