// Stand-in for the messaging library's message (renamed): what a router hands to its handler and takes its key from.
package app.messages;

public class Message {
}
