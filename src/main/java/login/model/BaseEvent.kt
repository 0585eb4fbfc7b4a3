/*
 * Passes null to PageAction, and the protected constructor in this final class blocks construction
 * from outside it.
 */
package login.model

import page.PageAction

class BaseEvent protected constructor() : PageAction<String>(null)
