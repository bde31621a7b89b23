/*
 * Empty marker interface that MailListInjectionComponent extends, exposing no members.
 */
package com.meltarix.portal.mail.maillist.di

interface MailListComponent
