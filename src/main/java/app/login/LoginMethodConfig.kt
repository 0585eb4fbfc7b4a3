/*
 * Holds mutable lists of login method items and groups, both empty when created.
 */
package app.login

class LoginMethodConfig {

    val items: ArrayList<LoginMethodItem> = arrayListOf()
    val groups: ArrayList<LoginMethodGroup> = arrayListOf()

    class LoginMethodGroup {

    }

    class LoginMethodItem(val name: String, val image: String)

}
