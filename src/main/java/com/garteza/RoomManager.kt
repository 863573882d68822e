package com.garteza

/**
 * What a RoomWrapper asks of its owner: another reconcile pass, now or after delay milliseconds.
 */
interface RoomManager {
  fun scheduleSync(delay: Long = 0)
}
