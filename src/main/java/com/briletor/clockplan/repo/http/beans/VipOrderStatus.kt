/*
 * Three states an order can hold; VipOrderBean parcels them by name.
 */
package com.briletor.clockplan.repo.http.beans

enum class VipOrderStatus { PENDING, SUCCESS, FAILURE }
