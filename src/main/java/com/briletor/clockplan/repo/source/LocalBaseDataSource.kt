/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.briletor.clockplan.repo.source

interface LocalBaseDataSource {

}
