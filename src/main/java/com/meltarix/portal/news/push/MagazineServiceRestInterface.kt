/*
 * Declares an empty interface, so implementers have no members to provide.
 */
package com.meltarix.portal.news.push

interface MagazineServiceRestInterface
