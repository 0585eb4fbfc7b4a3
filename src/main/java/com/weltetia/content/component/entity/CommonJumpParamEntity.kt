/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.weltetia.content.component.entity

class CommonJumpParamEntity
