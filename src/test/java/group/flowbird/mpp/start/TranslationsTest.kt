package group.flowbird.mpp.start

import group.flowbird.mpp.AppRun
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TranslationServer

/** Jobs 3 and 5: the strings of the translation server on screen, in the customer's language. */
class TranslationsTest : AppRun() {
    @Test
    fun `the translation server's strings replace the app's own, and a change reaches the next start`() {
        signIn()
        assertTrue(screen(), texts(activity.window.decorView).containsAll(listOf("Map", "My parking", "Account")))
        TranslationServer.strings.getValue("flowbird").getValue("values")["tab_title_account"] = "Profile"
        close()
        launch()
        toLogin()
        logIn("anna.berg@mail.example", "Parking-2024")
        assertTrue(screen(), texts(activity.window.decorView).containsAll(listOf("Map", "My parking", "Profile")))
    }
}

/** Job 5: the app takes the customer's language at sign-in (a class of its own: the language stays set for the process). */
class LanguageTest : AppRun() {
    @Test
    fun `a customer whose language is French gets the app in French after signing in`() {
        // A business customer: a personal one signs in to ticketing, whose success skips the customer's settings.
        customer("lea.martin@mail.example", "Motdepasse-1").data.apply { getAsJsonObject("person").addProperty("language", "fr"); addProperty("category", "business") }
        signIn("lea.martin@mail.example", "Motdepasse-1")
        assertTrue(screen(), texts(activity.window.decorView).containsAll(listOf("Carte", "Mes stationnements", "Compte")))
    }
}
