#!/usr/bin/env bash
# Starts what the tests and the example need, on 127.0.0.1, and returns once it answers:
# Redis on 6379 (Debian's redis-server, installed when missing), and a RocketMQ 4.9.7 name server
# on 9876 and broker on 10911 (from Maven Central's jars, run from .services/rocketmq).
# A second run finds them up and does nothing.
set -euo pipefail
cd "$(dirname "$0")/.."

wait_for() { # wait_for SECONDS COMMAND...
	local deadline=$((SECONDS + $1)); shift
	until "$@" >/dev/null 2>&1; do
		[ $SECONDS -lt $deadline ] || { echo "services: timed out waiting for: $*" >&2; return 1; }
		sleep 0.5
	done
}
up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

# Redis
if ! command -v redis-server >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq redis-server >/dev/null
fi
if ! redis-cli -h 127.0.0.1 -p 6379 ping >/dev/null 2>&1; then
	redis-server --bind 127.0.0.1 --port 6379 --daemonize yes --save '' --appendonly no >/dev/null
fi
wait_for 30 redis-cli -h 127.0.0.1 -p 6379 ping
echo "services: redis up on 127.0.0.1:6379"

# RocketMQ
RMQ=$PWD/.services/rocketmq
rocketmq() { # rocketmq NAME MAIN ARGS...: starts a RocketMQ server in the background
	local name=$1 main=$2; shift 2
	nohup java -Xms256m -Xmx256m --add-opens java.base/java.nio=ALL-UNNAMED --add-opens java.base/jdk.internal.ref=ALL-UNNAMED \
		-Drocketmq.home.dir="$RMQ" -Dtls.server.mode=disabled -cp "$(cat "$RMQ/classpath")" "$main" "$@" \
		> "$RMQ/$name.out" 2>&1 &
	echo $! > "$RMQ/$name.pid"
}
if ! up 9876 || ! up 10911; then
	mkdir -p "$RMQ/conf" "$RMQ/store"
	mvn -q -B -Dstyle.color=never -f scripts/rocketmq/pom.xml dependency:build-classpath -Dmdep.outputFile="$RMQ/classpath" >/dev/null
	for name in namesrv broker; do
		cat > "$RMQ/conf/logback_$name.xml" <<XML
<configuration>
	<appender name="FILE" class="ch.qos.logback.core.FileAppender">
		<file>$RMQ/$name.log</file>
		<encoder><pattern>%d %-5level %logger{0} - %msg%n</pattern></encoder>
	</appender>
	<root level="INFO"><appender-ref ref="FILE"/></root>
</configuration>
XML
	done
	cat > "$RMQ/conf/broker.conf" <<CONF
brokerClusterName=DefaultCluster
brokerName=broker-a
brokerId=0
brokerIP1=127.0.0.1
namesrvAddr=127.0.0.1:9876
autoCreateTopicEnable=true
storePathRootDir=$RMQ/store
storePathCommitLog=$RMQ/store/commitlog
mappedFileSizeCommitLog=16777216
mappedFileSizeConsumeQueue=300000
CONF
	up 9876 || rocketmq namesrv org.apache.rocketmq.namesrv.NamesrvStartup
	wait_for 60 up 9876
	if ! up 10911; then
		rocketmq broker org.apache.rocketmq.broker.BrokerStartup -c "$RMQ/conf/broker.conf"
		wait_for 120 grep -q 'boot success' "$RMQ/broker.out"
	fi
fi
echo "services: rocketmq name server up on 127.0.0.1:9876, broker on 127.0.0.1:10911"
