// Stand-in for the protobuf-lite runtime bundled in the analytics SDK (GeneratedMessageLite under
// its shrunk name p, its Builder p.a). The SDK's message builders extend p.a; y() is the builder's
// change notification, called after each field is written.
package xytrack.com.google.protobuf

abstract class p {

    abstract class a {
        /** How many field writes were notified. */
        var changes = 0
            private set

        fun y() {
            changes++
        }
    }
}
