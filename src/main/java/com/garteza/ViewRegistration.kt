package com.garteza

/**
 * One participant view and the participant and track it wants to render. The ids change in place
 * when the view gets new props.
 */
class ViewRegistration(var participantId: String, var trackId: String, val garteZaView: TwilioParticipantView)
