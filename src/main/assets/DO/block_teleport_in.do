# teleport in: particles gather, short
texture /DO/tex/spark.png
loop 0
emit 0
burst 16
life 450
speed 0.5 2
angle 0 360
gravity 0
size 0.1 0.4
color 20B070FF FFE0B0FF
area 2.2 0.8
additive 1
follow 0
